package com.ralsaren;

import com.string.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.ini4j.Ini;

public class IniUtil {

	public static String readIni(String iniFileName, String GroupKey, String optionKey){
		
		String filePath = null, returnValue = null;
		
		try{
			// The path is built from the working directory; for example, /app gives
			// /app/./ini/setting.ini.
			filePath = new File(".").getAbsolutePath() + File.separator + "ini" + File.separator + iniFileName;
			
			if(!StringUtil.isNull(iniFileName, true)){
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"))) {
					Ini iniFile = new Ini(reader);
					returnValue = iniFile.get(GroupKey).fetch(optionKey);
				}
			}else{
				returnValue = "##FILENAME IS NULL##";
			}
			
		}catch(Exception e){
			e.printStackTrace();
			// Any exception, such as a missing file or section, yields this marker, and
			// Configuration treats it as the end of the query list.
			returnValue = "##FAIL##";
		}
		
		return returnValue;
	}
	
}
