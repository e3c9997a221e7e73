/*
 * Runs Query's calls against real databases and checks both their return values and the rows they
 * leave behind. Each test starts from empty tables on both databases, so every expected count is
 * exactly what that test inserted.
 */
package com.db;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Query's calls on the shipped [query] section: db1 for the single calls, db1 and db2 for the
 * channel calls.
 */
public class QueryTest {

	/**
	 * Pairs the arguments as key then value, so an odd count fails on the missing last value. The
	 * result is a JSONObject, which is a HashMap, so it also works where Query takes a HashMap.
	 */
	static JSONObject map(String... keyValues) {
		JSONObject map = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	static int count(int db, String query) {
		return ConnectUtil.excuteQueryCount(db, query);
	}

	/**
	 * Fixes site site1 and user u1 and names the file after the extension, so extension 101 stores
	 * 101.wav.
	 */
	static void insertRec(String recDate, String ext, String phone, String url) {
		Query.insertRecList(map("siteId", "site1", "recDate", recDate, "recRTime", "093000", "recTime", "120",
				"userId", "u1", "userName", "Kim", "extNum", ext, "custPhone", phone, "listenUrl", url,
				"fileName", ext + ".wav", "fileSize", "2048"));
	}

	@Before
	public void empty() {
		for (int db = 1; db <= 2; db++) {
			ConnectUtil.excuteQuery(db, "TRUNCATE site, rec_list, rec_space, call_history, decrypt_phone_num, marking, system_info, channel, user_info");
		}
	}

	@Test
	public void recordingsAreStoredFoundAndLinkedToTheirCall() {
		insertRec("20261201", "100", "0101234", "http://127.0.0.1/a.wav");
		// The site and user fixed by insertRec find the one row, and its seq then links the
		// recording to call CALL1.
		ArrayList<HashMap> list = Query.selectList("selectRecList", map("siteId", "site1", "userId", "u1"));
		assertEquals(1, list.size());
		assertEquals(Integer.valueOf(1), Query.updatecCyberFile(map("seq", (String) list.get(0).get("seq"), "callid", "CALL1")));

		assertEquals("http://127.0.0.1/a.wav", Query.selectUrlByCallKey("CALL1").get(0).get("listen_url"));
		assertEquals(1, Query.callInfoReturnByCallId(map("ext", "100", "callId", "CALL1")).size());
		assertEquals("CALL1", Query.callInfoReturnByTime(map("recDate", "20261201", "recTime", "120", "ext", "100")).get(0).get("call_id"));

		Query.insertRecSpace(map("siteId", "site1", "extNum", "100", "space", "10"));
		assertEquals(Integer.valueOf(1), Query.updateRecSpace(map("space", "20", "siteId", "site1", "extNum", "100")));
		assertEquals(1, count(1, "SELECT count(*) FROM rec_space WHERE space = '20'"));

		// Only siteId is passed, so the expected phone 0101234 can only come from the recording
		// stored above.
		Query.insertDecryptPhoneNum(map("siteId", "site1"));
		assertEquals(1, count(1, "SELECT count(*) FROM decrypt_phone_num WHERE cust_phone = '0101234'"));
	}

	@Test
	public void deleteListOfAListenTypeIsCountedSelectedAndDeleted() {
		insertRec("20250101", "100", "1", "http://127.0.0.1/a.wav");
		insertRec("20250102", "101", "2", "http://127.0.0.1/b.wav");
		insertRec("20261201", "102", "3", "http://127.0.0.1/c.wav");
		insertRec("20250101", "103", "4", "http://127.0.0.2/d.wav");
		HashMap param = map("listenType", "rec", "ip", "127.0.0.1", "whereQuery", "rec_date < '20260101'", "offset", "1");

		assertEquals(2, Query.countDeleteList(param));
		// The test expects offset 1 to skip one of the two matches, which leaves 101.wav first.
		assertEquals("101.wav", Query.selectDeleteList("rec", param).get(0).get("file_name"));
		assertEquals(2, Query.deleteRec(param));
		assertEquals(2, count(1, "SELECT count(*) FROM rec_list"));
	}

	@Test
	public void callHistorySitesUsersAndSystems() {
		HashMap call = map("siteId", "site1", "date", "20261201", "outPhoneNum", "0201", "inPhoneNum", "0102",
				"callType", "IN", "callTime", "30", "reason", "none", "userId", "u1", "userName", "Kim");
		Query.insertCallHistory(call);
		// The same call stored twice is expected to leave one row.
		Query.insertCallHistory(call);
		assertEquals(1, count(1, "SELECT count(*) FROM call_history WHERE user_name = 'Kim'"));

		// Site old expired in 2020 and site new expires in 2999, and each starts with the opposite
		// charge flag; the doubled quote stores the user id d'Arcy.
		ConnectUtil.excuteQuery(1, "INSERT INTO site VALUES ('old', '2020-01-01', 'Y'), ('new', '2999-01-01', 'N');"
				+ "INSERT INTO user_info VALUES ('d''Arcy', 'Kim', 'site1', '127.0.0.5', 'N');"
				+ "INSERT INTO system_info VALUES ('SYS01', NULL)");
		Query.updateCharge();
		// After updateCharge, the expired site is expected to read N and the other Y.
		assertEquals(2, count(1, "SELECT count(*) FROM site WHERE charge_yn = CASE site_id WHEN 'old' THEN 'N' ELSE 'Y' END"));
		assertEquals("new", Query.selectExpireDate().get(0).get("site_id"));
		assertEquals("127.0.0.5", Query.userInfogetIp(map("id", "d'Arcy")).get(0).get("user_ip"));
		assertEquals(1, Query.countSysCode(map("sysCode", "SYS01"), 0));
	}

	@Test
	public void markingsAreAddedCountedAndUpdated() throws Exception {
		assertEquals(1, Query.insertMarkingAdd(map("serverIp", "127.0.0.1", "recDate", "20261201", "stime", "0930",
				"ext", "100", "userId", "d'Arcy", "rMemo", "first")));
		assertEquals(1, new Query().selectMarkingCnt(map("recDate", "20261201", "stime", "0930", "ext", "100")));
		assertEquals(1, new Query().updateMarkingAdd(map("recDate", "20261201", "stime", "0930", "ext", "100",
				"userId", "d'Arcy", "rMemo", "it's second")));
		assertEquals(1, count(1, "SELECT count(*) FROM marking WHERE r_memo = 'it''s second'"));
	}

	@Test
	public void channelCallsChangeEveryChannelDatabase() {
		JSONArray add = new JSONArray();
		// Only extension 100 gives a screen value; the other six leave it out.
		add.add(map("ext_num", "100", "ip", "10.0.0.100", "screen", "Y"));
		for (String ext : new String[] {"101", "102", "103", "104", "105", "106"}) {
			add.add(map("ext_num", ext, "ip", "10.0.0." + ext));
		}
		assertEquals(14, Query.insertChannel2(add));
		assertEquals("10.0.0.100", Query.selectChannel().get(0).get("ext_ip"));

		// The seven entries cover every nonempty mix of new extension, new IP and screen value.
		JSONArray change = new JSONArray();
		change.add(map("ext_num", "100", "update_Ip", "ip-a", "screen", "N"));
		change.add(map("ext_num", "101", "update_Ip", "ip-b"));
		change.add(map("ext_num", "102", "screen", "Y"));
		change.add(map("ext_num", "103", "update_ext_num", "203", "update_Ip", "ip-c", "screen", "Y"));
		change.add(map("ext_num", "104", "update_ext_num", "204", "update_Ip", "ip-d"));
		change.add(map("ext_num", "105", "update_ext_num", "205", "screen", "Y"));
		change.add(map("ext_num", "106", "update_ext_num", "206"));
		assertEquals(14, Query.updateChannel2(change));
		for (int db = 1; db <= 2; db++) {
			// Each database tags its rows with its own code, SYS01 or SYS02. An omitted IP keeps
			// the old one, as in 10210.0.0.102Y, and an omitted screen gives N.
			assertEquals(7, count(db, "SELECT count(*) FROM channel WHERE sys_code = 'SYS0" + db + "' AND ext_num || ext_ip || screen_yn IN "
					+ "('100ip-aN', '101ip-bN', '10210.0.0.102Y', '203ip-cY', '204ip-dN', '20510.0.0.105Y', '20610.0.0.106N')"));
		}

		JSONArray delete = new JSONArray();
		delete.add(map("ext_num", "203"));
		delete.add(map("ext_num", "204"));
		// Two extensions on two databases give 4; 203 and 204 are the numbers the update gave
		// them.
		assertEquals(4, Query.deleteChannel2(delete));
		assertEquals(0, count(2, "SELECT count(*) FROM channel WHERE ext_num IN ('203', '204')"));

		ConnectUtil.excuteQuery(1, "INSERT INTO system_info VALUES ('SYS01', NULL)");
		ConnectUtil.excuteQuery(2, "INSERT INTO system_info VALUES ('SYS02', NULL)");
		assertEquals(2, Query.updateSys2());
	}

	@Test
	public void channelCallsOnOneSystemCode() {
		// Changes here are expected to report 2, one row per database, while the count calls
		// report 1.
		assertEquals(2, Query.insertChannel(map("sysCode", "SYS09", "extNum", "300", "extIp", "ip-1", "screenYN", "N")));
		assertEquals(1, Query.countSysCodeExt(map("sysCode", "SYS09", "extNum", "300", "extIp", "ip-1"), 0));
		// The ex_ keys find the row and new_extIp replaces its IP; each later call finds the row
		// by the IP the call before it set.
		assertEquals(2, Query.updateChannel(map("new_extIp", "ip-2", "screenYN", "Y", "ex_sysCode", "SYS09", "ex_extNum", "300", "ex_extIp", "ip-1")));
		assertEquals(2, Query.updateChannelWithOutScreen(map("new_extIp", "ip-3", "ex_sysCode", "SYS09", "ex_extNum", "300", "ex_extIp", "ip-2")));
		assertEquals(2, Query.screenYN(map("screenYN", "N", "sysCode", "SYS09", "extNum", "300")));
		assertEquals(1, Query.countIp(map("sysCode", "SYS09", "extIp", "ip-3"), 0));
		assertEquals(2, Query.deleteChannel(map("sysCode", "SYS09", "extNum", "300", "extIp", "ip-3")));

		Query.insertChannel(map("sysCode", "SYS09", "extNum", "300", "extIp", "ip-1", "screenYN", "N"));
		assertEquals(2, new Query().insertChannelWithScreen(map("ex_sysCode", "SYS09", "ex_extNum", "300", "sysCode", "SYS09", "extNum", "301", "extIp", "ip-4", "screenYN", "Y")));
		// No screen value is given, yet row 302 is expected to carry Y, taken from row 301 that it
		// copies.
		assertEquals(2, new Query().insertChannelWithOutScreen(map("ex_sysCode", "SYS09", "ex_extNum", "301", "sysCode", "SYS09", "extNum", "302", "extIp", "ip-5")));
		assertEquals(1, Query.countExt(map("extNum", "302"), 0));
		assertEquals(1, count(2, "SELECT count(*) FROM channel WHERE ext_num = '302' AND ext_ip = 'ip-5' AND screen_yn = 'Y'"));
		assertEquals(2, Query.updateIp(map("sysCode", "SYS09", "extNum", "302")));
		assertEquals(1, count(2, "SELECT count(*) FROM channel WHERE ext_ip IS NULL"));
		ConnectUtil.excuteQuery(1, "INSERT INTO system_info VALUES ('SYS09', NULL)");
		assertEquals(1, Query.updateSys(map("sysCode", "SYS09")));
	}

	@Test
	public void countsAddUpEveryChannelDatabase() {
		ConnectUtil.excuteQuery(1, "INSERT INTO channel VALUES ('SYS01', '100', 'ip-1', 'N'), ('SYS01', '101', 'ip-2', 'N')");
		ConnectUtil.excuteQuery(2, "INSERT INTO channel VALUES ('SYS02', '200', 'ip-3', 'N')");

		// The numbered keys name three values, and matches on both databases are expected to add
		// up to 3.
		assertEquals(3, Query.countExt2(map("extNum0", "100", "extNum1", "101", "extNum2", "200")));
		assertEquals(3, Query.countIp2(map("extIp0", "ip-1", "extIp1", "ip-2", "extIp2", "ip-3")));
	}
}
