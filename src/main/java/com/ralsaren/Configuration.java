package com.ralsaren;

public class Configuration {
	/**
	 * The body is empty, so calling this loads nothing and changes nothing.
	 */
	public static void loadDBInfo(){
	}
}
