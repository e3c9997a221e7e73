package com.string;

public class StringUtil {

	/**
	 * An empty string counts as null, but a string of spaces does not.
	 */
	public static boolean isNull(String str){
		return isNull(str, false);
	}

	/**
	 * With blank true, a string of spaces also counts as null.
	 */
	public static boolean isNull(String str, boolean blank){
		return str == null || (blank ? str.trim() : str).isEmpty();
	}
}
