/*
 * Holds connection settings as DBInfo values in an ordered ArrayList with index-based add, get and
 * delete. DBInfo compares and hashes on all five fields, so equal settings can key a map;
 * Generator relies on this to reuse one connection per distinct database.
 */
package com.db;

import java.util.ArrayList;
import java.util.Objects;

public class DBInfoList {

	public static class DBInfo {
		public String dbServer;
		public String url;
		public String id;
		public String pw;
		public String timeout;

		/**
		 * Copies the five field references from the given entry.
		 */
		public DBInfo(DBInfo dbinfo) {
			dbServer = dbinfo.dbServer;
			url = dbinfo.url;
			id = dbinfo.id;
			pw = dbinfo.pw;
			timeout = dbinfo.timeout;
		}

		public DBInfo(String dbServer, String url, String id, String pw, String timeout) {
			this.dbServer = dbServer;
			this.url = url;
			this.id = id;
			this.pw = pw;
			this.timeout = timeout;
		}

		/**
		 * Two entries with the same five values are equal, which lets Generator find an existing
		 * connection for a repeated database.
		 */
		@Override
		public boolean equals(Object oDBInfo) {

			DBInfo dbInfo = (DBInfo) oDBInfo;
			
			if (dbServer.equals(dbInfo.dbServer) && url.equals(dbInfo.url) && id.equals(dbInfo.id)
					&& pw.equals(dbInfo.pw) && timeout.equals(dbInfo.timeout)) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public int hashCode() {
			// The hash uses the same five fields as equals, so HashMap lookups agree with
			// equality.
			return Objects.hash(dbServer, url, id, pw, timeout);
		}

		@Override
		public String toString() {
			return "dbServer : " + dbServer + ", url : " + url + ", id : " + id
					+ ", pw : ****" + ", timeout : " + timeout;
		}
	}
	
	private ArrayList<DBInfo> dbInfoList;
	
	public DBInfoList() {
		dbInfoList = new ArrayList<>();
	}
	
	/**
	 * Returns the index of the appended item, for example 0 for the first add.
	 */
	public int add(DBInfo item) {
		dbInfoList.add(item);
		return dbInfoList.size() - 1;
	}
	
	public void add(int index, DBInfo item) {
		dbInfoList.add(index, item);
	}
	
	public DBInfo get(int i) {
		return dbInfoList.get(i);
	}
	
	public void clear() {
		dbInfoList.clear();
	}
	
	public DBInfo delete(int i){
		return dbInfoList.remove(i);
	}
	
	public int size() {
		return dbInfoList.size();
	}
	
	/**
	 * Returns the backing list itself, so changes made through it affect this object.
	 */
	public ArrayList<DBInfo> getDBInfoList() {
		return dbInfoList;
	}
}
