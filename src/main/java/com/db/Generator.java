/*
 * Runs a batch of queued statements, each paired with its target database, opening at most one
 * connection per distinct DBInfo and closing all of them when the run ends. A select fills a row
 * buffer that replaces the previous one. Each following non-select statement is rewritten so that
 * its {column} placeholders become ? parameters, and it runs once for each buffered row. Any
 * failure closes every open connection and ends the run, either by returning false or by
 * rethrowing.
 */
package com.db;

import com.log.CommonLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class Generator {

	private static CommonLog logger = CommonLog.getLogger(Generator.class.getClassLoader());

	private ExecuteQueue executeQueue;

	public Generator() {
		executeQueue = new ExecuteQueue();
	}

	public void add(DBInfoList.DBInfo dbInfo, String query) {
		executeQueue.add(dbInfo, query);
	}

	public static boolean isSelectQuery(String query) {

		// The check ignores case and surrounding whitespace, so "  SELECT ..." counts as a select.
		// Any other opening word, such as WITH, is treated as a non-select statement.
		return query.toLowerCase().trim().startsWith("select");

	}

	public boolean execute() throws SQLException {
		// Connections are keyed by DBInfo equality, so several queued entries with equal settings
		// share one connection.
		HashMap<DBInfoList.DBInfo, Connection> connMap = new HashMap<>();
		ArrayList<HashMap<String, String>> selectResult = new ArrayList<>();
	
		try {
			while(true) {
				if (executeQueue.isEmpty()) {
					break;
				} else {
					ExecuteQueue.ExecuteInfo exeInfo = executeQueue.remove();
					Connection conn = null;

					if (connMap.containsKey(exeInfo.dbInfo) == false) {
						logger.debug("first connect~~\n" + exeInfo.dbInfo);
						conn = ConnectUtil.connectToDatabase(exeInfo.dbInfo.dbServer, exeInfo.dbInfo.url, exeInfo.dbInfo.id,
								exeInfo.dbInfo.pw, exeInfo.dbInfo.timeout);
						// A failed connection stops the run with an SQLException.
						if (conn == null) {
							throw new SQLException("db connect fail! " + exeInfo.dbInfo);
						}
					
						connMap.put(exeInfo.dbInfo, conn);
					} else {
						logger.debug("already connected~~\n" + exeInfo.dbInfo);
						conn = connMap.get(exeInfo.dbInfo);
					}

					if (isSelectQuery(exeInfo.query) == true) {
						// Only the most recent select's rows feed later statements. Before any
						// select, the buffer is empty.
						selectResult.clear();
						// Braces are removed from selects, so "select {code} from t" runs as
						// "select code from t".
						if (ConnectUtil.excuteQuery(conn, exeInfo.query.replaceAll("[\\{\\}]", ""), selectResult) == -1) { 
							closeConnections(connMap);
						
							return false;
						}
					} else {
						// {column} placeholders are filled from the rows of the last select
						if (this.excuteQuery(conn, exeInfo.query, selectResult) == false) {
							closeConnections(connMap);
						
							return false;
						}
					}
				}
			}
		} catch (SQLException | RuntimeException e) {
			// A step that throws closes the connections already open, then the run stops.
			closeConnections(connMap);
			throw e;
		}
		
		// On success, the connections are closed and the map is emptied.
		for (Connection element : connMap.values()) {
			element.close();
		}
		
		connMap.clear();
		
		return true;
	}

	/**
	 * Closes every connection of the run, logging any that fails to close.
	 */
	private static void closeConnections(HashMap<DBInfoList.DBInfo, Connection> connMap) {
		for (Connection element : connMap.values()) {
			try{
				element.close();
			}catch(SQLException se){
				logger.error(se.toString());
			}
		}
	}

	/**
	 * When rows are buffered, the statement runs once per row with each {name} bound as a
	 * parameter from that row. Without rows, it runs once as literal SQL, or not at all when it has
	 * {name} placeholders.
	 */
	private boolean excuteQuery(Connection conn, String inputQuery, ArrayList<HashMap<String, String>> selectResult) {
		String variable="";
		char query[] = inputQuery.toCharArray();
		String excuteQuery="";
		
		if(!selectResult.isEmpty()) {
			
			for (HashMap<String, String> columnDatas : selectResult) {
				excuteQuery="";
				ArrayList<String> params = new ArrayList<>();
				// The query is copied one character at a time, and each {name} becomes ? with the
				// row's value for name added to params. For example, "update t set a={x} where
				// id={id}" becomes "update t set a=? where id=?" with params [x, id].
				for (int i=0; i<query.length; i++) {
					if (query[i] == '{') {
						variable="";
						// A { with no closing } runs the index past the end of the array. The
						// resulting ArrayIndexOutOfBoundsException reaches execute as a
						// RuntimeException.
						while(query[++i]!='}'){
							variable= variable+query[i];
						}
						params.add(columnDatas.get(variable));
						// A placeholder wrapped in single quotes loses both quotes, so '{name}'
						// becomes ? rather than '?'. Otherwise the quotes would turn the marker
						// into a literal.
						if (excuteQuery.endsWith("'") && i + 1 < query.length && query[i + 1] == '\'') {
							excuteQuery = excuteQuery.substring(0, excuteQuery.length() - 1);
							i++;
						}
						excuteQuery+='?';

					} else {
						excuteQuery+=query[i];
					}
				}
				if (executeUpdate(conn, excuteQuery, params) == false) {
					return false;
				}
			}
			return true;
		}else {
			// Without rows, a statement with no placeholder runs once as literal SQL, and
			// ConnectUtil's -1 marks a failure.
			if (inputQuery.indexOf('{') < 0 && ConnectUtil.excuteQuery(conn, inputQuery) == -1) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Binds params in order as strings and discards the affected row count. It returns false only
	 * on SQLException; try-with-resources closes the statement in every case.
	 */
	private boolean executeUpdate(Connection conn, String query, ArrayList<String> params) {
		logger.debug("query start");
		logger.debug("query => " + query);
		try (PreparedStatement ps = conn.prepareStatement(query)) {
			for (int i = 0; i < params.size(); i++) {
				ps.setString(i + 1, params.get(i));
			}
			ps.executeUpdate();
			logger.debug("query success!");
			return true;
		} catch (SQLException se) {
			logger.error("query fail!");
			logger.error("fail reson => " + se.getMessage());
			return false;
		}
	}

	public void clear() {
		// Empties the pending statements.
		executeQueue.clear();
	}

}
