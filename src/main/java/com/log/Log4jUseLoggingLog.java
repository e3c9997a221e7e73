package com.log;

/**
 * The "log4jUseLogging" type, which logs as Log4jLog does.
 */
public class Log4jUseLoggingLog extends Log4jLog {

	/**
	 * The class loader is handed unchanged to Log4jLog.
	 */
	public Log4jUseLoggingLog(ClassLoader CL){
		super(CL);
	}
}
