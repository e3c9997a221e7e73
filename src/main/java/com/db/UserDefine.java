/*
 * Keeps two class-wide lists, database connection entries and query strings, that are filled
 * before a batch run and then read back by position. Every method is static and forwards to
 * DBInfoList or QueryList, so the order of insertion decides which server and which query each
 * index means to readers such as the batch runner.
 */
package com.db;

public class UserDefine {
	
	//SOURCE SERVER & TARGET SERVER
	private static DBInfoList dbInfoList = new DBInfoList();	
	private static QueryList queryList = new QueryList();
	
	
	public UserDefine(){
		
	}
	
	public static void addDB(DBInfoList.DBInfo dbInfo){dbInfoList.add(dbInfo);}
	public static void addDB(int index, DBInfoList.DBInfo dbInfo){dbInfoList.add(index, dbInfo);}
	/**
	 * Builds an entry from the five strings, with the timeout passed as text, and returns whatever
	 * DBInfoList.add reports for it.
	 */
	public static int addDB(String dbserver,String url, String id, String pw, String timeout) {
		DBInfoList.DBInfo dbInfo = new DBInfoList.DBInfo(dbserver,url,id,pw,timeout);
		return dbInfoList.add(dbInfo);
	}
	public static void addDB(int index, String dbserver,String url, String id, String pw, String timeout) {
		DBInfoList.DBInfo dbInfo = new DBInfoList.DBInfo(dbserver,url,id,pw,timeout);
		dbInfoList.add(index, dbInfo);
	}
	public static int sizeDBInfoList(){return dbInfoList.size();}
	public static DBInfoList.DBInfo deleteDBInfo(int index){return dbInfoList.delete(index);}
	public static void clearDBInfoList(){dbInfoList.clear();}
	public static DBInfoList.DBInfo getDB(int index){return dbInfoList.get(index);}
	
	
	//USER DEFINE QUERY
	public static void addQuery(String query){queryList.add(query);}
	public static void addQuery(int index, String query){queryList.add(index, query);}
	public static int sizeQueryList(){return queryList.size();}
	public static String deleteQuery(int index){return queryList.delete(index);}
	public static void clearQueryList(){queryList.clear();}	
	public static String getQuery(int index){return queryList.get(index);}
	
	
}
