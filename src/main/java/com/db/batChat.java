/*
 * Runs five table-copy batches one after another, each reading its database entries and queries
 * from UserDefine by fixed index. Every batch builds a fresh Generator, registers one query
 * against entry 0 and four against entry 1, then calls execute. Queries are taken in blocks of
 * five, 0 to 4 for the first batch up to 20 to 24 for the last, so UserDefine needs two entries
 * and twenty-five queries loaded before Run. Each batch catches its own SQLException, so a failing
 * batch is logged and the next one still runs.
 */
package com.db;

import com.log.CommonLog;

import java.sql.SQLException;

public class batChat {

	private static CommonLog logger = CommonLog.getLogger(batChat.class.getClassLoader());

	public static void Run() {
		logger.info("[batChat] " + "Start Schedule");
		// BG table
		try {
			logger.info("[START BATCH BG TABLE]");
			Generator gen = new Generator();
			gen.add(UserDefine.getDB(0), UserDefine.getQuery(0));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(1));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(2));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(3));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(4));
			gen.execute();
		} catch (SQLException e) {
			// Only SQLException is caught here; an unchecked exception leaves Run and skips the
			// remaining batches and the end log line.
			logger.error("[BATCH BG ERROR]" + " =>" + e.toString());
		}
		// MG table
		try{
			logger.info("[START BATCH MG TABLE]");
			Generator gen = new Generator();
			// Same pattern shifted by five: query 5 on entry 0, queries 6 to 9 on entry 1.
			gen.add(UserDefine.getDB(0), UserDefine.getQuery(5));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(6));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(7));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(8));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(9));
			gen.execute();
			} catch (SQLException e) {
				logger.error("[BATCH MG ERROR] => "+e.toString());
		}

		// SG Table
		try{
			logger.info("[START BATCH SG TABLE]");
			Generator gen = new Generator();
			gen.add(UserDefine.getDB(0), UserDefine.getQuery(10));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(11));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(12));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(13));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(14));
			gen.execute();
			} catch (SQLException e) {
				logger.error("[BATCH SG ERROR]"+" => "+e.toString());
		}
		// Common code table
		try{
			logger.info("[START BATCH COMMON CODE TABLE]");
			Generator gen = new Generator();
			gen.add(UserDefine.getDB(0), UserDefine.getQuery(15));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(16));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(17));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(18));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(19));
			gen.execute();
			} catch (SQLException e) {
				logger.error("[BATCH COMMON CODE ERROR]"+" => "+e.toString());
		}
		// User information table
		try{
			logger.info("[START BATCH USER INFO TABLE]");
			Generator gen = new Generator();
			gen.add(UserDefine.getDB(0), UserDefine.getQuery(20));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(21));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(22));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(23));
			gen.add(UserDefine.getDB(1), UserDefine.getQuery(24));
			gen.execute();
			} catch (SQLException e) {
				logger.error("[BATCH USER INFO ERROR]"+" => "+e.toString());
		}
		// Logged after all five batches, whether or not any of them failed with SQLException.
		logger.info("[ batChatbot ] Schedule End");
	}



}
