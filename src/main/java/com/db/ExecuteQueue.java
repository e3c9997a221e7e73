package com.db;

import java.util.LinkedList;

/**
 * First in, first out queue of the (database, query) steps that Generator runs.
 */
public class ExecuteQueue extends LinkedList<ExecuteQueue.ExecuteInfo> {

	public static class ExecuteInfo {
		public DBInfoList.DBInfo dbInfo;
		public String query;

		public ExecuteInfo(DBInfoList.DBInfo dbInfo, String query) {
			this.dbInfo = dbInfo;
			this.query = query;
		}
	}

	/**
	 * Wraps the pair and appends it at the tail, so steps run in the order they were added.
	 */
	public void add(DBInfoList.DBInfo dbInfo, String query) {
		add(new ExecuteInfo(dbInfo, query));
	}
}
