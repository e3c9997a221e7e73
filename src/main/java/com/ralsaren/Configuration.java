package com.ralsaren;

import com.db.UserDefine;

public class Configuration {
	/**
	 * Fills UserDefine from setting.ini: one DBInfo per section db1 to db{[function] channel}, in
	 * that order, then the queries query0, query1, ... of section [batch] until a key is missing.
	 */
	public static void loadDBInfo(){
		UserDefine.clearDBInfoList();
		UserDefine.clearQueryList();
		int channel = Integer.parseInt(IniUtil.readIni("setting.ini", "function", "channel"));
		for(int i = 1; i <= channel; i++){
			UserDefine.addDB(IniUtil.readIni("setting.ini", "db"+i, "dbServer"), IniUtil.readIni("setting.ini", "db"+i, "url"),
					IniUtil.readIni("setting.ini", "db"+i, "id"), IniUtil.readIni("setting.ini", "db"+i, "pw"),
					IniUtil.readIni("setting.ini", "db"+i, "timeout"));
		}
		String query;
		while((query = IniUtil.readIni("setting.ini", "batch", "query"+UserDefine.sizeQueryList())) != null && !query.equals("##FAIL##")){
			UserDefine.addQuery(query);
		}
	}
}
