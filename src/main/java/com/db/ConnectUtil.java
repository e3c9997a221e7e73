/*
 * Opens JDBC connections to PostgreSQL, SQL Server or Oracle, runs selects, updates and
 * single-number queries on them, and logs failures rather than throwing them. Connection settings
 * come from a [dbN] section of ini/setting.ini, which IniUtil reads again on each call, or from
 * explicit values such as those Generator passes. Methods that open their own connection close it
 * before returning. Methods handed a Connection leave it open and return -1 on SQLException.
 * Select helpers turn each row into a map from column name to string value and append that map to
 * the caller's list.
 */
package com.db;

import com.ralsaren.IniUtil;
import com.log.CommonLog;
import com.string.StringUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ConnectUtil {
	private static CommonLog logger = CommonLog.getLogger(ConnectUtil.class.getClassLoader());
	
	/**
	 * Runs a select on a new connection to section db1 and appends one map per row to result. The
	 * returned count stays 0, so callers read result.size() instead. Each ? of the query takes the
	 * next of params as a string.
	 */
	public static Integer excuteQuery(String query, List result, Object... params){
		// connectToDatabase returns null when it cannot connect. conn.prepareStatement then throws
		// NullPointerException, which the Throwable catch logs, so result stays untouched and 0 is
		// returned.
		Connection conn = connectToDatabase();
		
		Integer resultCount = 0;
		PreparedStatement st = null;
		ResultSet rs = null;
		
		try{
			logger.debug("select query start");
			logger.debug("query => " + query);
				
				st = conn.prepareStatement(query);
				// Placeholders are numbered from 1, so params[0] fills the first ?. String.valueOf
				// turns a null param into the text "null".
				for(int i = 0; i < params.length; i++) {
					st.setString(i + 1, String.valueOf(params[i]));
				}
				rs = st.executeQuery();
				// The column count is read once. Each row then gets a fresh HashMap keyed by the
				// metadata column name, so two columns with the same name keep only the later
				// value.
				int columnCount = rs.getMetaData().getColumnCount();

				while(rs.next()) {
					Map datas = new HashMap();
					for(int i = 0; i < columnCount; i++) {
						String name = rs.getMetaData().getColumnName(i + 1);
						// getString gives null for SQL NULL, and that null is stored as the map
						// value.
						String data = rs.getString(i + 1);
						datas.put(name, data);
					}
					result.add(datas);
				}
				logger.debug("select query success! count => " + result.size());

		} catch (SQLException se) {
			logger.error("query fail!");
			logger.error("fail reson => " + se.getMessage());
			
		} catch (Throwable e) {
			logger.error("query fail!");
			logger.error("fail reson => " + e);
		} finally {
			// finally 블록을 사용하여 반드시 DB 연결을 종료함
			try {
				// The result set, statement and connection are closed in that order. Each close
				// has its own try, so one failed close does not skip the rest.
				if (rs != null)
					rs.close();
			} catch (Exception e) {}
			try {
				if (st != null)
					st.close();
			} catch (Exception e) {}
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
		}

		return resultCount;
	}
	
	/**
	 * This does the same row-to-map select as the parameterized version, but on section db{count}
	 * (for example, count 2 reads [db2]) and as literal SQL through a plain Statement. It returns
	 * 0 whatever the outcome, so callers read result.size().
	 */
	public static Integer excuteQuery(Integer count, String query, List result) {
		Connection conn = connectToDatabase(count);
		
		Integer resultCount = 0;
		Statement st = null;
		ResultSet rs = null;
		
		try{
			logger.debug("select query start");
			logger.debug("query => " + query);

				st = conn.createStatement();
				rs = st.executeQuery(query);
				int columnCount = rs.getMetaData().getColumnCount();
				while(rs.next()) {
					Map datas = new HashMap();
					for(int i = 0; i < columnCount; i++) {
						String name = rs.getMetaData().getColumnName(i + 1);
						String data = rs.getString(i + 1);
						datas.put(name, data);
					}
					result.add(datas);
				}
				logger.debug("select query success! count => " + result.size());
				
		} catch (SQLException se) {
			logger.error("query fail!");
			logger.error("fail reson => " + se.getMessage());
			
		} catch (Throwable e) {
			logger.error("query fail!");
			logger.error("fail reson => " + e);
		} finally {
			// finally 블록을 사용하여 반드시 DB 연결을 종료함
			try {
				if (rs != null)
					rs.close();
			} catch (Exception e) {}
			try {
				if (st != null)
					st.close();
			} catch (Exception e) {}
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
		}
		return resultCount;
	}

	/**
	 * Runs an update and returns the affected row count. A failure also returns 0, which looks the
	 * same as zero rows changed. Each ? of the query takes the next of params as a string.
	 */
	public static Integer excuteQuery(String query, Object... params){
		Connection conn = connectToDatabase();
		
		Integer resultCount = 0;
		
		try{
			logger.debug("query start");
			logger.debug("query => " + query);
				
			PreparedStatement st = conn.prepareStatement(query);
			for(int i = 0; i < params.length; i++) {
				st.setString(i + 1, String.valueOf(params[i]));
			}
			// executeUpdate gives the number of affected rows. That count becomes the return value
			// only if nothing throws before this point.
			resultCount = st.executeUpdate();
			st.close();
			
			logger.debug("query success!");
				
		} catch (SQLException se) {
			logger.error("query fail!");
			logger.error("fail reson => " + se.getMessage());
			
		} catch (Throwable e) {
			logger.error("query fail!");
			logger.error("fail reson => " + e);
		} finally {
			// finally 블록을 사용하여 반드시 DB 연결을 종료함
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
		}
		return resultCount;
	}
	
	/**
	 * Runs literal update SQL on section db{count} (for example, count 3 reads [db3]) and returns
	 * the affected row count, or 0 after a logged failure.
	 */
	public static Integer excuteQuery(Integer count, String query) {
		Connection conn = connectToDatabase(count);
		
		Integer resultCount = 0;
		
		try{
			logger.debug("query start");
			logger.debug("query => " + query);
			
			Statement st = conn.createStatement();
			resultCount = st.executeUpdate(query);
			st.close();
			
			logger.debug("query success!");
			
		} catch (SQLException se) {
			logger.error("query fail!");
			logger.error("fail reson => " + se.getMessage());
			
		} catch (Throwable e) {
			logger.error("query fail!");
			logger.error("fail reson => " + e);
		} finally {
			// finally 블록을 사용하여 반드시 DB 연결을 종료함
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
		}

		return resultCount;
	}
	
	/**
	 * Returns the first column of the first row parsed as an int on section db{count}; for
	 * example, a single row "42" gives 42.
	 */
	public static Integer excuteQueryCount(Integer count, String query) {
		Connection conn = connectToDatabase(count);
		
		Integer result = 0;
		Statement st = null;
		ResultSet rs = null;
		
		try{
			logger.debug("query start");
			logger.debug("query => " + query);
			
			st = conn.createStatement();
			rs = st.executeQuery(query);
			
			rs.next();
			// A NULL or non-numeric value makes parseInt throw NumberFormatException, which the
			// Throwable catch logs, and the method then returns 0.
			result = Integer.parseInt(rs.getString(1));
			st.close();
			
			logger.debug("query success!");
			
		} catch (SQLException se) {
			logger.error("query fail!");
			logger.error("fail reson => " + se.getMessage());
			
		} catch (Throwable e) {
			logger.error("query fail!");
			logger.error("fail reson => " + e);
		} finally {
			// finally 블록을 사용하여 반드시 DB 연결을 종료함
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
		}

		return result;
	}
	
	/**
	 * Works like excuteQueryCount but on db1. The result argument acts only as a default: result
	 * is reassigned only after a successful parse, and the caller's variable is never changed.
	 * Passing -1, for example, returns -1 if the query or the parse fails.
	 */
	public static Integer excuteQuery(String query, Integer result) {
		Connection conn = connectToDatabase();
		
		Statement st = null;
		ResultSet rs = null;
		
		try{
			logger.debug("query start");
			logger.debug("query => " + query);
			
			st = conn.createStatement();
			rs = st.executeQuery(query);
			
			rs.next();
			result = Integer.parseInt(rs.getString(1));
			st.close();
			
			logger.debug("query success!");
				
		} catch (SQLException se) {
			logger.error("query fail!");
			logger.error("fail reson => " + se.getMessage());
			
		} catch (Throwable e) {
			logger.error("query fail!");
			logger.error("fail reson => " + e);
		} finally {
			// finally 블록을 사용하여 반드시 DB 연결을 종료함
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
		}

		return result;
	}
	
	/**
	 * Runs an update on a connection the caller owns and leaves that connection open, closing only
	 * the statement. Only SQLException is caught; anything else, such as a NullPointerException
	 * from a null conn, propagates to the caller.
	 */
	public static Integer excuteQuery(Connection conn, String query) {
		Statement st = null;
		
		Integer resultCount = 0;
		
		try{
			logger.debug("query start");
			logger.debug("query => " + query);
			
			st = conn.createStatement();
			resultCount = st.executeUpdate(query);
			
			logger.debug("query success!");
			
		} catch (SQLException se) {
			logger.error("query fail!");
			logger.error("fail reson => " + se.getMessage());
			// The -1 lets Generator tell a failure apart from zero affected rows. The finally
			// block still closes the statement.
			return -1;
		} finally {
			try {
				if (st != null)
					st.close();
			} catch (Exception e) {}
		}

		return resultCount;
	}
	
	/**
	 * Runs a select on a connection the caller owns and leaves it open. It returns 0 on success
	 * and -1 on SQLException; rows already appended before the failure stay in result.
	 */
	public static Integer excuteQuery(Connection conn, String query, List result) {
		Integer resultCount = 0;
		Statement st = null;
		ResultSet rs = null;
		
		try{
			logger.debug("select query start");
			logger.debug("query => " + query);
			
				st = conn.createStatement();
				rs = st.executeQuery(query);
				int columnCount = rs.getMetaData().getColumnCount();

				while(rs.next()) {
					Map datas = new HashMap();
					for(int i = 0; i < columnCount; i++) {
						String name = rs.getMetaData().getColumnName(i + 1);
						// A SQL NULL becomes "" here, whereas the other select helpers store null.
						// As a result, the c_code check below always has a non-null string to
						// test.
						String data = "";
						if(!StringUtil.isNull(rs.getString(i + 1))){
							data = rs.getString(i + 1);
						}
						if(name.equals("c_code") && !data.isEmpty()){
							// Keeps the first character and appends "000", e.g. "1234" becomes
							// "1000". An empty c_code stays empty.
							data = data.substring(0, 1).concat("000");
						}
						datas.put(name, data);
					}
					result.add(datas);
				}
				logger.debug("select query success! count => " + result.size());

		} catch (SQLException se) {
			logger.error("query fail!");
			logger.error("fail reson => " + se.getMessage());
			return -1;
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (Exception e) {}
			try {
				if (st != null)
					st.close();
			} catch (Exception e) {}
		}

		return resultCount;
	}

	
	/**
	 * Opens a connection with section [db1]. The caller owns the returned connection and must
	 * close it. A missing driver or a connect failure is logged, and null is returned.
	 */
	public static Connection connectToDatabase(){
		String dbServer;
		String url;
		String id;
		String pw;
		String timeOut;

		String dbUrl = null;
		Connection conn = null;

		try{
			dbServer = IniUtil.readIni("setting.ini", "db1", "dbServer");
			url = IniUtil.readIni("setting.ini", "db1", "url");
			id = IniUtil.readIni("setting.ini", "db1", "id");
			pw = IniUtil.readIni("setting.ini", "db1", "pw");
			timeOut = IniUtil.readIni("setting.ini", "db1", "timeout");

			Properties props = new Properties();

			props.setProperty("user",id);
			props.setProperty("password",pw);
			// loginTimeout is passed to the driver as a connection property. The log line below
			// masks the password.
			props.setProperty("loginTimeout",timeOut);

			logger.debug("db connection info => url:" + url + ", id:" +  id + ", pw:****" + ", timeout:" + timeOut);

			if("postgresql".equals(dbServer)){
				// Class.forName loads the driver class. A driver missing from the classpath ends
				// in the ClassNotFoundException catch below.
				Class.forName("org.postgresql.Driver");
				dbUrl = "jdbc:postgresql://" + url;
				
			}else if("sqlserver".equals(dbServer)){
				Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
				dbUrl = "jdbc:sqlserver://" +  url;
				
			}else if("oracle".equals(dbServer)){
				Class.forName("oracle.jdbc.driver.OracleDriver");
				// The Oracle thin form joins the prefix and url with "@"; for example,
				// host:1521:ORCL gives jdbc:oracle:thin:@host:1521:ORCL.
				dbUrl = "jdbc:oracle:thin:@" + url;
			}

			conn = DriverManager.getConnection(dbUrl,props);
			
			logger.debug("db connect success!");
		} catch(ClassNotFoundException e){
			logger.error("db connect fail!");
			logger.error("connect fail reson => " + e.getMessage());
		} catch (SQLException e) {
			logger.error("db connect fail!");
			logger.error("connect fail reson => " + e.getMessage());
		}

		return conn;
	}
	/**
	 * Works like connectToDatabase() but reads section "db"+count, so 2 reads [db2]. These are the
	 * same sections Configuration loads for 1 to channel.
	 */
	public static Connection connectToDatabase(int count){
		String dbServer;
		String url;
		String id;
		String pw;
		String timeOut;

		String dbUrl = null;
		Connection conn = null;

		try{
			dbServer = IniUtil.readIni("setting.ini", "db"+count, "dbServer");
			url = IniUtil.readIni("setting.ini", "db"+count, "url");
			id = IniUtil.readIni("setting.ini", "db"+count, "id");
			pw = IniUtil.readIni("setting.ini", "db"+count, "pw");
			timeOut = IniUtil.readIni("setting.ini", "db"+count, "timeout");

			Properties props = new Properties();

			props.setProperty("user",id);
			props.setProperty("password",pw);
			props.setProperty("loginTimeout",timeOut);

			logger.debug("db connection info => url:" + url + ", id:" +  id + ", pw:****" + ", timeout:" + timeOut);

			if("postgresql".equals(dbServer)){
				Class.forName("org.postgresql.Driver");
				dbUrl = "jdbc:postgresql://" + url;
				
			}else if("sqlserver".equals(dbServer)){
				Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
				dbUrl = "jdbc:sqlserver://" +  url;
				
			}else if("oracle".equals(dbServer)){
				Class.forName("oracle.jdbc.driver.OracleDriver");
				dbUrl = "jdbc:oracle:thin:@" + url;
			}

			conn = DriverManager.getConnection(dbUrl,props);
			
			logger.debug("db connect success!");
		} catch(ClassNotFoundException e){
			logger.error("db connect fail!");
			logger.error("connect fail reson => " + e.getMessage());
		} catch (SQLException e) {
			logger.error("db connect fail!");
			logger.error("connect fail reson => " + e.getMessage());
		}

		return conn;
	}
	/**
	 * Uses the same driver choice and URL building, but with the given values instead of the ini
	 * file. Generator calls this with the fields of a DBInfo.
	 */
	public static Connection connectToDatabase(String dbServer, String url, String id, String pw, String timeOut){
		String dbUrl = null;
		Connection conn = null;
		
		try{
			Properties props = new Properties();
			
			props.setProperty("user",id);
			props.setProperty("password",pw);
			props.setProperty("loginTimeout",timeOut);
			
			logger.debug("db connection info => url:" + url + ", id:" +  id + ", pw:****" + ", timeout:" + timeOut);
			
			if("postgresql".equals(dbServer)){
				Class.forName("org.postgresql.Driver");
				dbUrl = "jdbc:postgresql://" + url;
			}else if("sqlserver".equals(dbServer)){
				Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
				dbUrl = "jdbc:sqlserver://" +  url;
				
			}else if("oracle".equals(dbServer)){
				Class.forName("oracle.jdbc.driver.OracleDriver");
				dbUrl = "jdbc:oracle:thin:@" + url;
			}

			conn = DriverManager.getConnection(dbUrl,props);
			
			logger.debug("db connect success!");
		} catch(ClassNotFoundException e){
			logger.error("db connect fail!");
			logger.error("connect fail reson => " + e.getMessage());
		} catch (SQLException e) {
			logger.error("db connect fail!");
			logger.error("connect fail reson => " + e.getMessage());
		}

		return conn;
	}
}
