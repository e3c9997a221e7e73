/*
 * Checks the batch end to end on two databases. Each test reloads the settings, fills the source
 * with rows and the target with stale ones, runs the batch or a Generator, and reads the target
 * back as text. UserDefine index 1 is the target that ConnectUtil calls 2.
 */
package com.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsaren.Configuration;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

/**
 * The batch as Main joins it: settings from ini/setting.ini, db1 copied into db2.
 */
public class batChatTest {

	/**
	 * Joins each row's columns with colons and the rows with commas, sorted by the first column;
	 * an empty table yields null. concat_ws drops NULL values, so the result C3: shows that an
	 * empty string was copied.
	 */
	static String rows(int db, String columns, String table) {
		ArrayList<HashMap> result = new ArrayList<HashMap>();
		ConnectUtil.excuteQuery(db, "SELECT string_agg(concat_ws(':', " + columns + "), ',' ORDER BY 1) AS v FROM " + table, result);
		return (String) result.get(0).get("v");
	}

	@Before
	public void seed() {
		Configuration.loadDBInfo();
		ConnectUtil.excuteQuery(1, "TRUNCATE bg, mg, sg, common_code, user_info;"
				+ "INSERT INTO bg VALUES ('B1', 'big one', NULL), ('B2', 'big two', NULL);"
				+ "INSERT INTO mg VALUES ('M1', 'B1', 'mid', NULL);"
				+ "INSERT INTO sg VALUES ('S1', 'M1', 'small', NULL);"
				+ "INSERT INTO common_code VALUES ('C1', '1234', 'code', NULL), ('C2', '2999', 'other', NULL);"
				+ "INSERT INTO user_info VALUES ('u1', 'Kim', 'site1', '127.0.0.1', NULL)");
		// B1 and u1 differ from the source, and B9 and u9 are missing from it, so a single run
		// must update, insert and delete.
		ConnectUtil.excuteQuery(2, "TRUNCATE bg, mg, sg, common_code, user_info;"
				+ "INSERT INTO bg VALUES ('B1', 'old name', 'N'), ('B9', 'removed', 'N');"
				+ "INSERT INTO user_info VALUES ('u1', 'Lee', 'site0', '127.0.0.2', 'N'), ('u9', 'Park', 'site9', '127.0.0.9', 'N')");
	}

	@Test
	public void runCopiesTheFiveTablesFromDb1IntoDb2() {
		batChat.Run();

		assertEquals("B1:big one:N,B2:big two:N", rows(2, "bg_code, bg_name, sync_yn", "bg"));
		assertEquals("M1:B1:mid", rows(2, "mg_code, bg_code, mg_name", "mg"));
		assertEquals("S1:M1:small", rows(2, "sg_code, mg_code, sg_name", "sg"));
		// c_code keeps its first character and ends in 000
		assertEquals("C1:1000:code,C2:2000:other", rows(2, "cd_id, c_code, cd_name", "common_code"));
		assertEquals("u1:Kim:site1:127.0.0.1", rows(2, "user_id, user_name, site_id, user_ip", "user_info"));
	}

	@Test
	public void failedStatementStopsItsBatchAndTheNextBatchStillRuns() {
		// Replaces one batch's statement with one on a missing table. The test expects that
		// batch's table to be marked Y but left unchanged, and the next batch still to copy mg.
		UserDefine.deleteQuery(2);
		UserDefine.addQuery(2, "UPDATE no_such_table SET bg_name = {bg_name}");

		batChat.Run();

		// marked, but neither added to nor deleted from
		assertEquals("B1:old name:Y,B9:removed:Y", rows(2, "bg_code, bg_name, sync_yn", "bg"));
		assertEquals("M1:B1:mid", rows(2, "mg_code, bg_code, mg_name", "mg"));
	}

	@Test
	public void emptySourceTableEmptiesItsTargetAndANullCodeIsCopiedEmpty() {
		ConnectUtil.excuteQuery(1, "TRUNCATE bg; INSERT INTO common_code VALUES ('C3', NULL, 'none', NULL)");

		batChat.Run();

		assertEquals(null, rows(2, "bg_code", "bg"));
		assertEquals("C1:1000,C2:2000,C3:", rows(2, "cd_id, c_code", "common_code"));
	}

	@Test
	public void unreachableTargetFailsEachBatchWithoutStoppingTheRun() {
		UserDefine.deleteDBInfo(1);
		// Port 1 on localhost makes the target unreachable, so db2 is expected to stay exactly as
		// seeded.
		UserDefine.addDB(1, "postgresql", "localhost:1/none", "backend", "backend", "1");

		batChat.Run();

		assertEquals("B1:old name:N,B9:removed:N", rows(2, "bg_code, bg_name, sync_yn", "bg"));
	}

	@Test
	public void equalDatabasesShareOneConnectionAndShortStatementsRun() throws Exception {
		Generator gen = new Generator();
		gen.add(UserDefine.getDB(1), "BEGIN");
		gen.add(UserDefine.getDB(1), "DELETE FROM bg");
		// This is an equal but separate DBInfo. The delete is seen from another connection only if
		// END reached the same connection that ran BEGIN.
		gen.add(new DBInfoList.DBInfo(UserDefine.getDB(1)), "END");

		assertTrue(gen.execute());
		assertEquals(null, rows(2, "bg_code", "bg"));
	}

	@Test
	public void statementRunsOncePerSelectedRowWithQuotedPlaceholdersBound() throws Exception {
		Generator gen = new Generator();
		gen.add(UserDefine.getDB(0), "SELECT bg_code, bg_name FROM bg");
		// Runs once for each source row; both the quoted and the bare {bg_code} are expected to
		// yield plain B1.
		gen.add(UserDefine.getDB(1), "INSERT INTO mg (mg_code, bg_code, mg_name) VALUES ('{bg_code}', {bg_code}, '{bg_name}')");

		assertTrue(gen.execute());
		assertEquals("B1:B1:big one,B2:B2:big two", rows(2, "mg_code, bg_code, mg_name", "mg"));
	}
}
