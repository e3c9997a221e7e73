/*
 * Reads SQL statement text from the query section of setting.ini by key, fills it from a HashMap,
 * a JSONArray or plain arguments, and passes it to ConnectUtil.excuteQuery, returning rows in a
 * list or an int. Values reach a statement in one of three ways: as extra arguments after the
 * text, as String.format %s slots, or as {query}, {ip} and {offset} tokens replaced in the text.
 * The channel methods read the channel setting from the function section and run the same work on
 * numbered connections 1 to N, adding up the ints they return. Per-channel system codes come from
 * the syscode key of sections db1, db2 and so on. The class has no fields; it shares only
 * setting.ini and ConnectUtil.
 */
package com.db;

import com.ralsaren.IniUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Query {
	
	/**
	 * Query holds no state; an instance is needed only for the four non-static methods:
	 * selectMarkingCnt, updateMarkingAdd, insertChannelWithScreen and insertChannelWithOutScreen.
	 */
	public Query() {
		
	}
	
	/**
	 * Runs the chargeupdate statement with no extra values and discards whatever excuteQuery
	 * returns.
	 */
	public static void updateCharge() {
		ConnectUtil.excuteQuery(IniUtil.readIni("setting.ini", "query", "chargeupdate"));
	}
	
	/**
	 * Fills result with the rows of the statement stored under key. A null or empty param sends no
	 * values; otherwise exactly siteId then userId are sent, in that order, and any other entries
	 * are ignored, so the statement's placeholders must expect those two.
	 */
	public static ArrayList<HashMap> selectList(String key, HashMap param) {
		ArrayList<HashMap> result = new ArrayList<HashMap>();
		String query = IniUtil.readIni("setting.ini", "query", key);
		Object[] params = {};
		
		if(param != null && !param.isEmpty()) {
			params = new Object[] {param.get("siteId"), param.get("userId")};
		}
		
		ConnectUtil.excuteQuery(query, result, params);
		return result;
	}
	
	public static ArrayList<HashMap> selectDeleteList(String key, HashMap param) {
		ArrayList<HashMap> result = new ArrayList<HashMap>();
		// The key picks one variant; for example, key A reads selectDeleteList_A.
		String query = IniUtil.readIni("setting.ini", "query", "selectDeleteList"+"_"+key);
		
		// param must hold whereQuery, ip and offset, because toString on a missing one throws
		// NullPointerException.
		query = query.replace("{query}", param.get("whereQuery").toString());
		query = query.replace("{ip}", param.get("ip").toString());
		query = query.replace("{offset}", param.get("offset").toString());
		
		// The filled text is sent with no extra values, since everything has already been spliced
		// into the string.
		ConnectUtil.excuteQuery(query, result);
		
		return result;
	}
	
	/**
	 * Sends eleven values in a fixed order after the statement, from siteId to fileSize, so
	 * insertreclist must take them in this same order.
	 */
	public static void insertRecList(HashMap param) {
		String query = IniUtil.readIni("setting.ini", "query", "insertreclist");
		ConnectUtil.excuteQuery( query
						, param.get("siteId")
						, param.get("recDate")
						, param.get("recRTime")
						, param.get("recTime")
						, param.get("userId")
						, param.get("userName")
						, param.get("extNum")
						, param.get("custPhone")
						, param.get("listenUrl")
						, param.get("fileName")
						, param.get("fileSize")
				);
	}
	
	/**
	 * The %s slots are filled in the order space, siteId, extNum, and the int from excuteQuery is
	 * returned; insertRecSpace fills the same three as siteId, extNum, space, so each template
	 * must match its own method's order.
	 */
	public static Integer updateRecSpace(HashMap param) {
		String query = IniUtil.readIni("setting.ini", "query", "updaterecspace");
		query = 
				String.format( query
						, param.get("space")
						, param.get("siteId")
						, param.get("extNum")
				);
		return ConnectUtil.excuteQuery(query);
	}
	
	public static void insertRecSpace(HashMap param) {
		String query = IniUtil.readIni("setting.ini", "query", "insertrecspace");
		query = 
				String.format( query
						, param.get("siteId")
						, param.get("extNum")
						, param.get("space")
				);
		ConnectUtil.excuteQuery(query);
	}
	
	/**
	 * Sends thirteen values: the nine call fields, then siteId, date, outPhoneNum and inPhoneNum a
	 * second time, so the stored statement must take those four twice, in that order.
	 */
	public static void insertCallHistory(HashMap param) {
		String query = IniUtil.readIni("setting.ini", "query", "insertcallhistory");
		
		ConnectUtil.excuteQuery( query
						, param.get("siteId") //아이디
						, param.get("date") //날짜
						, param.get("outPhoneNum")
						, param.get("inPhoneNum")
						, param.get("callType")
						, param.get("callTime")
						, param.get("reason")
						, param.get("userId")
						, param.get("userName")
						, param.get("siteId")
						, param.get("date")
						, param.get("outPhoneNum")
						, param.get("inPhoneNum")
				);
	}
	
	/**
	 * Only siteId is formatted into the template, and the return of excuteQuery is ignored.
	 */
	public static void insertDecryptPhoneNum(HashMap param) {
		String query = IniUtil.readIni("setting.ini", "query", "insertdecryptphonenumlist");
		
		query = 
				String.format( query
						, param.get("siteId")
				);
		ConnectUtil.excuteQuery(query);
	}
	
	/**
	 * Sends the call key as the only value and returns the matched rows, which are empty when
	 * nothing matches.
	 */
	public static ArrayList<HashMap> selectUrlByCallKey(String param) {
		ArrayList<HashMap> result = new ArrayList<HashMap>();
		String query = IniUtil.readIni("setting.ini", "query", "selectUrlByCallKey");
		ConnectUtil.excuteQuery(query, result, param);
		return result;
	}
	
	public static ArrayList<HashMap> selectExpireDate() {
		ArrayList<HashMap> result = new ArrayList<HashMap>();
		String query = IniUtil.readIni("setting.ini", "query", "selectExpireDate");
		// Formatting with no arguments still parses the template, so a literal percent sign must
		// be written as %% and any %s slot would throw MissingFormatArgumentException.
		query = String.format( query);	
		ConnectUtil.excuteQuery(query, result);
		return result;
	}
	
	public static ArrayList<HashMap> callInfoReturnByCallId(HashMap param) {
		ArrayList<HashMap> result = new ArrayList<HashMap>();
		String query = IniUtil.readIni("setting.ini", "query", "callInfoReturnByCallId");
		// ext goes before callId, matching the placeholder order of callInfoReturnByCallId.
		ConnectUtil.excuteQuery(query, result, param.get("ext"), param.get("callId"));
		return result;
	}
	
	public static ArrayList<HashMap>  callInfoReturnByTime(HashMap param) {
		ArrayList<HashMap> result = new ArrayList<HashMap>();
		String query = IniUtil.readIni("setting.ini", "query", "callInfoReturnByTime");
		// Unlike the call-id lookup, the three values are formatted into the text, in the order
		// recDate, recTime, ext.
		query = String.format( query, param.get("recDate"), param.get("recTime"), param.get("ext"));	
		ConnectUtil.excuteQuery(query, result);
		return result;
	}
	
	/**
	 * Sends serverIp, recDate, stime, ext, userId and rMemo in that order and returns the int that
	 * excuteQuery gives, unchanged.
	 */
	public static int insertMarkingAdd(HashMap param) throws UnsupportedEncodingException {
		int result = 0;
		
		String query = IniUtil.readIni("setting.ini", "query", "insertMarkingAdd");
		result = 
				ConnectUtil.excuteQuery( query
						, param.get("serverIp")
						, param.get("recDate")
						, param.get("stime")
						, param.get("ext")
						, param.get("userId")
						, param.get("rMemo")
				);
		return result;
	}
	
	/**
	 * sysCode is formatted into countSyscode; the caller's count is passed to excuteQuery with the
	 * text, and its return becomes the result.
	 */
	public static int countSysCode(HashMap param, Integer count) {
		int result = 0;
		String query = IniUtil.readIni("setting.ini", "query", "countSyscode");
		query = 
				String.format( query
						, param.get("sysCode")
				);
		result = ConnectUtil.excuteQuery(query, count);
		return result;
	}
	
	/**
	 * listenType picks the statement; for example, listenType B reads countDeleteList_B. param
	 * needs listenType, ip and whereQuery, and whereQuery is printed to standard output first.
	 */
	public static int countDeleteList(HashMap param) {
		int result = 0;
		System.out.println(param.get("whereQuery").toString());
		String query = IniUtil.readIni("setting.ini", "query", "countDeleteList"+"_"+param.get("listenType").toString());
		
		query = query.replace("{ip}", param.get("ip").toString());
		query = query.replace("{query}", param.get("whereQuery").toString());
		// The initial 0 held in result is what goes to excuteQuery as its second argument.
		result = ConnectUtil.excuteQuery(query, result);
		return result;
	}
	
	/**
	 * Fills the {query} and {ip} tokens of the deleteRec_ template chosen by listenType, runs it
	 * once on the default connection and returns excuteQuery's int.
	 */
	public static int deleteRec(HashMap param) {
		int result = 0;
		String query = IniUtil.readIni("setting.ini", "query", "deleteRec"+"_"+param.get("listenType").toString());
		
		query = query.replace("{query}", param.get("whereQuery").toString());
		query = query.replace("{ip}", param.get("ip").toString());
		result = ConnectUtil.excuteQuery(query);
		return result;
	}
	
	/**
	 * Same shape as countSysCode, but with three slots: sysCode, extNum, extIp.
	 */
	public static int countSysCodeExt(HashMap param, Integer count) {
		int result = 0;
		String query = IniUtil.readIni("setting.ini", "query", "countSyscodeExt");
		query = 
				String.format( query
						, param.get("sysCode")
						, param.get("extNum")
						, param.get("extIp")
				);
		result = ConnectUtil.excuteQuery(query, count);
		return result;
	}
	
	/**
	 * One slot, extNum; count is forwarded as in countSysCode.
	 */
	public static int countExt(HashMap param, Integer count) {
		int result = 0;
		String query = IniUtil.readIni("setting.ini", "query", "countExt");
		query = 
				String.format( query
						, param.get("extNum")
				);
		result = ConnectUtil.excuteQuery(query, count);
		return result;
	}
	
	/**
	 * param must hold only the keys extNum0 to extNum(n-1), because param.size() decides how many
	 * are read; any other key raises the size, so a missing extNum key is read as null and joined
	 * as 'null'.
	 */
	public static int countExt2(HashMap param) {
		int result = 0;
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		// channel is the number of numbered connections and must parse as an int, or
		// Integer.parseInt throws NumberFormatException; with 2 the loop runs i = 1 and 2, and
		// with 0 it runs none and returns 0.
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			String query = IniUtil.readIni("setting.ini", "query", "countExt2");
			String queryString = "";
			// Builds a quoted list for the single %s slot: extNum0=101 and extNum1=102 give
			// '101','102', and only the last item has no trailing comma. An empty map leaves the
			// slot empty.
			for(int k=0;  k<param.size();  k++ ) {
				if(k == param.size()-1) {
					queryString += ("'"+param.get("extNum"+k)+"'");
				}
				else {
					queryString += ("'"+param.get("extNum"+k)+"',");
				}
			}
			query = 
					String.format( query
							, queryString
					);
			// excuteQueryCount is asked on connection i and each channel's count is added, so an
			// extension found on two channels counts twice.
			result += ConnectUtil.excuteQueryCount(i, query).intValue();
			
		}
		return result;
	}

	/**
	 * Formats sysCode and extIp into countIp and forwards count as countSysCode does.
	 */
	public static int countIp(HashMap param, Integer count) {
		int result = 0;
		String query = IniUtil.readIni("setting.ini", "query", "countIp");
		query = 
				String.format( query
						, param.get("sysCode")
						, param.get("extIp")
				);
		result = ConnectUtil.excuteQuery(query, count);
		return result;
	}
	
	/**
	 * Works like countExt2 over the keys extIp0 to extIp(n-1) and sums the per-channel counts.
	 */
	public static int countIp2(HashMap param) {
		int result = 0;
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			String query = IniUtil.readIni("setting.ini", "query", "countIp2");
			String queryString = "";
			for(int k=0;  k<param.size();  k++ ) {
				if(k == param.size()-1) {
					queryString += ("'"+param.get("extIp"+k)+"'");
				}
				else {
					queryString += ("'"+param.get("extIp"+k)+"',");
				}
			}
			query = 
					String.format( query
							, queryString
					);
			result += ConnectUtil.excuteQueryCount(i, query).intValue();
			
		}
		return result;
	}
	
	/**
	 * The statement is formatted once with sysCode, extNum and extIp, then run unchanged on every
	 * channel; the returned counts are summed.
	 */
	public static int deleteChannel(HashMap param) {
		int result = 0;
		String query = IniUtil.readIni("setting.ini", "query", "deleteChannel");
		query = 
				String.format( query
						, param.get("sysCode")
						, param.get("extNum")
						, param.get("extIp")
				);
		
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			result = result + ConnectUtil.excuteQuery(i, query);
		}
		return result;
	}
	
	/**
	 * Puts the ext_num of every element of param into one statement per channel and sums the
	 * results; each element must be a JSONObject, or the cast throws ClassCastException.
	 */
	public static int deleteChannel2(JSONArray param) {
		int result = 0;
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			String query = IniUtil.readIni("setting.ini", "query", "deleteChannel2");
			String queryString = "";
			// Same quoted-list build as countExt2, but it reads ext_num from each element, and a
			// missing ext_num adds 'null'.
			for(int k=0;  k<param.size();  k++ ) {
				JSONObject dataTemp = (JSONObject) param.get(k);
				if(k == param.size()-1) {
					queryString += ("'"+dataTemp.get("ext_num")+"'");
				}
				else {
					queryString += ("'"+dataTemp.get("ext_num")+"',");
				}
			}
			query = 
					String.format( query
							, queryString
					);
			result += ConnectUtil.excuteQuery(i, query);
		}
		return result;
	}
	
	/**
	 * Slots are sysCode then extNum; the template is re-read and re-formatted on each pass, though
	 * the text comes out the same each time.
	 */
	public static int updateIp(HashMap param) {
		int result = 0;
		
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			String query = IniUtil.readIni("setting.ini", "query", "updateIp");
			query = 
					String.format( query
							, param.get("sysCode")
							, param.get("extNum")
					);
			result = result + ConnectUtil.excuteQuery(i, query);
		}
		
		return result;
	}
	
	/**
	 * Formats screenYN, sysCode and extNum once and sums the per-channel results.
	 */
	public static int screenYN(HashMap param) {
		int result = 0;
		String query = IniUtil.readIni("setting.ini", "query", "screenYN");
		query = 
				String.format( query
						, param.get("screenYN")
						, param.get("sysCode")
						, param.get("extNum")
				);
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			result = result + ConnectUtil.excuteQuery(i, query);
		}
		return result;
	}
	
	/**
	 * Unlike the other channel methods, this counts channels whose statement returned more than 0
	 * instead of summing: two channels returning 3 and 0 give 1.
	 */
	public static int updateSys(HashMap param) {
		int result = 0;
		String query = IniUtil.readIni("setting.ini", "query", "updateSys");
		query = 
				String.format( query
						, param.get("sysCode")
				);
		
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			int check = ConnectUtil.excuteQuery(i, query);
			if(check > 0) {
				result++;
			}
		}
		
		return result;
	}
	
	/**
	 * Each channel gets its own code from the syscode key of its db section, so channel 2 is
	 * updated with db2's code, not with a value from the caller.
	 */
	public static int updateSys2() {
		int result = 0;
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			String query = IniUtil.readIni("setting.ini", "query", "updateSys");
			query = 
					String.format( query
							, IniUtil.readIni("setting.ini", "db"+i, "syscode")
					);
			result = result + ConnectUtil.excuteQuery(i, query);
		}
		return result;
	}
	
	/**
	 * Formats sysCode, extNum, extIp and screenYN once and sums the results over all channels.
	 */
	public static int insertChannel(HashMap param) {
		int result = 0;
		String query = IniUtil.readIni("setting.ini", "query", "insertChannel");
		query = 
				String.format( query
						, param.get("sysCode")
						, param.get("extNum")
						, param.get("extIp")
						, param.get("screenYN")
				);
		
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			result = result + ConnectUtil.excuteQuery(i, query);
		}
		return result;
	}
	
	/**
	 * Runs one insert per element per channel, so two elements on two channels make four
	 * statements whose results are summed. The system code always comes from the channel's own db
	 * section, not from the element.
	 */
	public static int insertChannel2(JSONArray param) {
		int result = 0;
		String query = "";
		
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int k =1;  k <= Integer.parseInt(dualization);  k++) {
			for(int i = 0; i < param.size(); i++) {
				JSONObject dataTemp = (JSONObject) param.get(i);

				// An element with a screen value uses the four-slot insertChannel, and one without
				// uses the three-slot insertChannel2. ext_num and ip must be present, because
				// toString on a missing one throws NullPointerException.
				if(dataTemp.get("screen") != null ) {
					query = IniUtil.readIni("setting.ini", "query", "insertChannel");
					query = 
							String.format( query
									, IniUtil.readIni("setting.ini", "db"+k, "syscode")
									, dataTemp.get("ext_num").toString()
									, dataTemp.get("ip").toString()
									, dataTemp.get("screen").toString()
							);
				}
				else {
					//screen 데이터를 안보내는 경우
					query = IniUtil.readIni("setting.ini", "query", "insertChannel2");
					query = 
							String.format( query
									, IniUtil.readIni("setting.ini", "db"+k, "syscode")
									, dataTemp.get("ext_num").toString()
									, dataTemp.get("ip").toString()
							);
				}
				result = result + ConnectUtil.excuteQuery(k, query);
			}
		}
		
		return result;
	}
	
	/**
	 * Slots take the old pair ex_sysCode and ex_extNum first, then the new sysCode, extNum, extIp
	 * and screenYN; the text is formatted once and run on each channel.
	 */
	public int insertChannelWithScreen(HashMap param) {
		int result = 0;
		String query = IniUtil.readIni("setting.ini", "query", "insertChannelWithScreen");
		query = 
				String.format( query
						, param.get("ex_sysCode")
						, param.get("ex_extNum")
						, param.get("sysCode")
						, param.get("extNum")
						, param.get("extIp")
						, param.get("screenYN")
				);
		
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			result = result + ConnectUtil.excuteQuery(i, query);
		}
		return result;
	}
	
	/**
	 * Same as insertChannelWithScreen without screenYN: five slots, re-formatted on each channel
	 * with the same values.
	 */
	public int insertChannelWithOutScreen(HashMap param) {
		int result = 0;
		
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			String query = IniUtil.readIni("setting.ini", "query", "insertChannelWithOutScreen");
			query = 
					String.format( query
							, param.get("ex_sysCode")
							, param.get("ex_extNum")
							, param.get("sysCode")
							, param.get("extNum")
							, param.get("extIp")
					);
			result = result + ConnectUtil.excuteQuery(i, query);
		}
		
		return result;
	}
	
	/**
	 * Slots take the new value new_extIp first, then the old ex_sysCode, ex_extNum and ex_extIp.
	 */
	public static int updateChannelWithOutScreen(HashMap param) {
		int result = 0;
		
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			String query = IniUtil.readIni("setting.ini", "query", "updateChannelWithOutScreen");
			query = 
					String.format( query
							, param.get("new_extIp")
							, param.get("ex_sysCode")
							, param.get("ex_extNum")
							, param.get("ex_extIp")
					);
			result = result + ConnectUtil.excuteQuery(i, query);
		}
		
		return result;
	}
	
	/**
	 * Slots take new_extIp and screenYN as new values, then ex_sysCode, ex_extNum and ex_extIp;
	 * the text is formatted once and the results are summed over channels.
	 */
	public static int updateChannel(HashMap param) {
		int result = 0;
		String query = IniUtil.readIni("setting.ini", "query", "updateChannel");
		query = 
				String.format( query
						, param.get("new_extIp")
						, param.get("screenYN")
						, param.get("ex_sysCode")
						, param.get("ex_extNum")
						, param.get("ex_extIp")
				);
		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			result = result + ConnectUtil.excuteQuery(i, query);
		}
		return result;
	}
	
	/**
	 * Picks a statement for each element from which of update_ext_num, update_Ip and screen are
	 * present. Without update_ext_num, IP and screen together use updateChannel, IP alone uses
	 * updateChannelWithOutScreen, screen alone uses screenYN, and neither runs nothing. With
	 * update_ext_num, one of four insertChannel variants is used.
	 */
	public static int updateChannel2(JSONArray param) {
		int result = 0;
		String query = "";
		
		//먼저 db채널을 읽어들인다.
		
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		for(int k =1;  k <= Integer.parseInt(dualization);  k++) {
			for(int i = 0; i < param.size(); i++) {
				JSONObject dataTemp = (JSONObject) param.get(i);
				// Reset for each element, so a statement built for an earlier element is never run
				// again for one that matches no branch.
				query = "";
				if(dataTemp.get("update_ext_num") == null) {
					if(dataTemp.get("update_Ip") != null && dataTemp.get("screen") != null) {
						query = IniUtil.readIni("setting.ini", "query", "updateChannel");
						query = 
								String.format(query
										,dataTemp.get("update_Ip").toString()
										,dataTemp.get("screen").toString()
										,IniUtil.readIni("setting.ini", "db"+k, "syscode")
										,dataTemp.get("ext_num").toString()
								);
						
					}
					else if(dataTemp.get("update_Ip") != null) {
						//x: o: x
						query = IniUtil.readIni("setting.ini", "query", "updateChannelWithOutScreen");
						query = 
								String.format(query
									,dataTemp.get("update_Ip").toString()
									,IniUtil.readIni("setting.ini", "db"+k, "syscode")
									,dataTemp.get("ext_num").toString()
								);
					}
					else if(dataTemp.get("screen") != null) {
						//x: x: o
						query = IniUtil.readIni("setting.ini", "query", "screenYN");
						query = 
								String.format(query
										, dataTemp.get("screen").toString()
										,IniUtil.readIni("setting.ini", "db"+k, "syscode")
										,dataTemp.get("ext_num").toString()
								);
					}
				}
				else {
					// The channel's syscode fills both the ex_sysCode and sysCode positions that
					// insertChannelWithScreen expects, so only the extension number changes, from
					// ext_num to update_ext_num.
					if(dataTemp.get("update_Ip") != null && dataTemp.get("screen") != null) {
						//o:o:o
						query = IniUtil.readIni("setting.ini", "query", "insertChannelWithScreen");
						query = 
								String.format(query
										,IniUtil.readIni("setting.ini", "db"+k, "syscode")
										,dataTemp.get("ext_num").toString()
										,IniUtil.readIni("setting.ini", "db"+k, "syscode")
										,dataTemp.get("update_ext_num").toString()
										,dataTemp.get("update_Ip").toString()
										,dataTemp.get("screen").toString()
								);
					}
					else if(dataTemp.get("update_Ip") != null) {
						//o:o:x
						query = IniUtil.readIni("setting.ini", "query", "insertChannelWithOutScreen");
						query = 
								String.format(query
										,IniUtil.readIni("setting.ini", "db"+k, "syscode")
										,dataTemp.get("ext_num").toString()
										,IniUtil.readIni("setting.ini", "db"+k, "syscode")
										,dataTemp.get("update_ext_num").toString()
										,dataTemp.get("update_Ip").toString()
								);
					}
					else if(dataTemp.get("screen") != null) {
						//o:x:o
						query = IniUtil.readIni("setting.ini", "query", "insertChannelWithScreen2");
						query = 
								String.format(query
										,IniUtil.readIni("setting.ini", "db"+k, "syscode")
										,dataTemp.get("ext_num").toString()
										,IniUtil.readIni("setting.ini", "db"+k, "syscode")
										,dataTemp.get("update_ext_num").toString()
										,dataTemp.get("screen").toString()
								);
					}
					else {
						// Neither IP nor screen is given, so only the extension number changes,
						// through insertChannelWithOutScreen2.
						query = IniUtil.readIni("setting.ini", "query", "insertChannelWithOutScreen2");
						query = 
								String.format(query
										,IniUtil.readIni("setting.ini", "db"+k, "syscode")
										,dataTemp.get("ext_num").toString()
										,IniUtil.readIni("setting.ini", "db"+k, "syscode")
										,dataTemp.get("update_ext_num").toString()
								);
					}
				}
				// An item with nothing to change runs no query.
				if(!query.isEmpty()) {
					result = result + ConnectUtil.excuteQuery(k, query);
				}
			}
		}
		return result;
	}
	
	/**
	 * Tries channels in order and returns the rows of the first one that yields any. A channel
	 * that throws is skipped and its exception discarded; if no channel yields rows, the list
	 * comes back empty.
	 */
	public static ArrayList<HashMap> selectChannel() {
		ArrayList<HashMap> result = new ArrayList<HashMap>();
		String query = IniUtil.readIni("setting.ini", "query", "selectChannel");

		//먼저 db채널을 읽어들인다.
		String dualization = IniUtil.readIni("setting.ini", "function", "channel");
		
		for(int i =1;  i <= Integer.parseInt(dualization);  i++) {
			String channelQuery = 
					String.format( query
							, IniUtil.readIni("setting.ini", "db"+i, "syscode")
					);
			try {
				ConnectUtil.excuteQuery(i, channelQuery, result);
				// Stopping here keeps rows from one channel only; without the break, later
				// channels would add their rows to the same list.
				if(!result.isEmpty()) break;
			}
			catch(Exception e) {
				
			}
		}
		
		
		
		return result;
	}
	
	/**
	 * Reads the count column of the first row, so the statement must return at least one row, or
	 * result.get(0) throws IndexOutOfBoundsException.
	 */
	public int selectMarkingCnt(HashMap param) {
		ArrayList<HashMap> result = new ArrayList<HashMap>();
		int res = 0;
		String query = IniUtil.readIni("setting.ini", "query", "selectMarkingCnt");
		query = 
				String.format( query
						, param.get("recDate")
						, param.get("stime")
						, param.get("ext")
				);
		ConnectUtil.excuteQuery(query, result);
		res = Integer.valueOf(result.get(0).get("count").toString()) ;
		return res;
	}
	
	/**
	 * Sends ten values: recDate, stime, ext, userId and rMemo, then recDate, stime, ext and userId
	 * again, so the statement must take those four key fields twice. userId is printed afterwards.
	 */
	public int updateMarkingAdd(HashMap param) throws UnsupportedEncodingException {
		int result = 0;
		
		String query = IniUtil.readIni("setting.ini", "query", "updateMarkingAdd");
		result = 
				ConnectUtil.excuteQuery( query
						, param.get("recDate")
						, param.get("stime")
						, param.get("ext")
						, param.get("userId")
						, param.get("rMemo")
						, param.get("recDate")
						, param.get("stime")
						, param.get("ext")
						, param.get("userId")
				);
		System.out.println(param.get("userId"));
		return result;
	}
	
	/**
	 * Prints id to standard output, then sends it as the only value to selectUserIp and returns
	 * the rows.
	 */
	public static ArrayList<HashMap> userInfogetIp(HashMap param) {
		ArrayList<HashMap> result = new ArrayList<HashMap>();
		String query = IniUtil.readIni("setting.ini", "query", "selectUserIp");
		System.out.println(param.get("id"));
		ConnectUtil.excuteQuery(query, result, param.get("id"));
		return result;
	}
	
	/**
	 * Sends callid then seq and returns excuteQuery's Integer directly.
	 */
	public static Integer updatecCyberFile(HashMap param) {
		String query = IniUtil.readIni("setting.ini", "query", "updatecCyberFile");
		return 
				ConnectUtil.excuteQuery( query
						, param.get("callid")
						, param.get("seq")
				);
	}
	
}
