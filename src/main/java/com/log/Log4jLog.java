/*
 * Implements CommonLog on Log4j's org.apache.log4j API: every level method prefixes the text with
 * the caller's location through addSourcInfo and hands it to one Log4j Logger. Forms with extra
 * arguments join the message and arguments by plain string concatenation, and Throwable forms pass
 * the exception to Log4j alongside the prefixed text. Instances come from CommonLog.getLogger, the
 * only shown place that builds one.
 */
package com.log;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class Log4jLog extends CommonLog {

	/**
	 * Set once in the constructor; every method writes through it.
	 */
	Logger logger;
	
	/**
	 * The Log4j category comes from the runtime class of the given ClassLoader, not from the class
	 * that asked for a logger, so instances built from loaders of the same class share one
	 * category with its level and appenders. A null loader throws NullPointerException here, which
	 * getLogger turns into a null result.
	 */
	public Log4jLog(ClassLoader CL){
		this.logger = LogManager.getLogger(CL.getClass());
	}

	
	
	/**
	 * addSourcInfo must be called directly in each method body, because it reads the stack three
	 * frames up; moving the call into a shared helper would report this class instead of the
	 * caller.
	 */
	@Override
	public void debug(String message) {
		// The prefixed string and the stack lookup are built before Log4j checks whether debug is
		// enabled, so that cost is paid even when the level is off.
		logger.debug(addSourcInfo(message));
	}

	@Override
	public void debug(String message, Throwable t) {
		// The Throwable goes to Log4j as its own argument, so Log4j can print its stack trace
		// after the message.
		logger.debug(addSourcInfo(message), t);		
	}

	@Override
	public void debug(String message, Object arg1) {
		// Arguments are appended with no separator and null becomes "null": debug("rows=", 5) logs
		// "rows=5" after the location prefix.
		logger.debug(addSourcInfo(message+arg1));		
	}

	@Override
	public void debug(String message, Object arg1, Object arg2) {
		logger.debug(addSourcInfo(message+arg1+arg2));		
	}

	@Override
	public void debug(String message, Object arg1, Object arg2, Object arg3) {
		// Evaluated left to right as String concatenation because message is a String, so arg1 +
		// arg2 never adds numbers: with 1 and 2 the text ends in "12".
		logger.debug(addSourcInfo(message + arg1+arg2+arg3));
		
	}

	@Override
	public void debug(String message, Object arg1, Object arg2, Object arg3,
			Object arg4) {
		logger.debug(addSourcInfo(message + arg1+arg2+arg3+arg4));
		
	}

	@Override
	public void debug(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5) {
		logger.debug(addSourcInfo(message + arg1+arg2+arg3+arg4+arg5));
		
	}

	@Override
	public void debug(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5, Object arg6) {
		logger.debug(addSourcInfo(message + arg1+arg2+arg3+arg4+arg5+arg6));
		
	}

	@Override
	public void debug(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5, Object arg6, Object arg7) {
		logger.debug(addSourcInfo(message + arg1+arg2+arg3+arg4+arg5+arg6+arg7));
		
	}



	/**
	 * Error methods mirror debug with logger.error; there is no seven-argument overload to
	 * override here.
	 */
	@Override
	public void error(String message) {
		logger.error(addSourcInfo(message));
	}

	@Override
	public void error(String message, Throwable t) {
		logger.error(addSourcInfo(message), t);		
	}

	@Override
	public void error(String message, Object arg1) {
		// Same concatenation as debug: error("code ", 42) produces "code 42" after the prefix.
		logger.error(addSourcInfo(message +arg1));
	}

	@Override
	public void error(String message, Object arg1, Object arg2) {
		logger.error(addSourcInfo(message +arg1+arg2));		
	}

	@Override
	public void error(String message, Object arg1, Object arg2, Object arg3) {
		logger.error(addSourcInfo(message +arg1+arg2+arg3));		
	}

	@Override
	public void error(String message, Object arg1, Object arg2, Object arg3,
			Object arg4) {
		logger.error(addSourcInfo(message +arg1+arg2+arg3+arg4));		
	}

	@Override
	public void error(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5) {
		logger.error(addSourcInfo(message +arg1+arg2+arg3+arg4+arg5));		
	}

	@Override
	public void error(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5, Object arg6) {
		logger.error(addSourcInfo(message +arg1+arg2+arg3+arg4+arg5+arg6));		
	}




	/**
	 * Fatal methods follow the same pattern and include the seven-argument form.
	 */
	@Override
	public void fatal(String message) {
		logger.fatal(addSourcInfo(message));
	}

	@Override
	public void fatal(String message, Throwable t) {
		logger.fatal(addSourcInfo(message), t);
	}

	@Override
	public void fatal(String message, Object arg1) {
		logger.fatal(addSourcInfo(message + arg1));
	}

	@Override
	public void fatal(String message, Object arg1, Object arg2) {
		logger.fatal(addSourcInfo(message + arg1 + arg2));
	}

	@Override
	public void fatal(String message, Object arg1, Object arg2, Object arg3) {
		logger.fatal(addSourcInfo(message + arg1 + arg2 +arg3));
		
	}

	@Override
	public void fatal(String message, Object arg1, Object arg2, Object arg3,
			Object arg4) {
		logger.fatal(addSourcInfo(message + arg1 +arg2 +arg3+arg4));
		
	}

	@Override
	public void fatal(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5) {
		logger.fatal(addSourcInfo(message + arg1 +arg2 +arg3+arg4+arg5));
	}

	@Override
	public void fatal(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5, Object arg6) {
		logger.fatal(addSourcInfo(message + arg1 +arg2 +arg3+arg4+arg5+arg6));
	}

	@Override
	public void fatal(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5, Object arg6, Object arg7) {
		logger.fatal(addSourcInfo(message + arg1 +arg2 +arg3+arg4+arg5+arg6+arg7));
	}


	/**
	 * batChat logs its start and end markers at this level, so they appear whenever the category
	 * allows info.
	 */
	@Override
	public void info(String message) {
		logger.info(addSourcInfo(message));
	}

	@Override
	public void info(String message, Throwable t) {
		logger.info(addSourcInfo(message), t);
		
	}

	@Override
	public void info(String message, Object arg1) {
		// A single argument is joined as text, for example info("batch ", "BG") gives "batch BG".
		logger.info(addSourcInfo(message + arg1));		
	}

	@Override
	public void info(String message, Object arg1, Object arg2) {
		logger.info(addSourcInfo(message + arg1 + arg2));		
	}

	@Override
	public void info(String message, Object arg1, Object arg2, Object arg3) {
		logger.info(addSourcInfo(message + arg1+ arg2 + arg3));		
	}

	@Override
	public void info(String message, Object arg1, Object arg2, Object arg3,
			Object arg4) {
		logger.info(addSourcInfo(message + arg1+ arg2 + arg3+arg4));		
		
	}

	@Override
	public void info(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5) {
		logger.info(addSourcInfo(message + arg1+ arg2 + arg3+arg4+arg5));		
		
	}

	@Override
	public void info(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5, Object arg6) {
		logger.info(addSourcInfo(message + arg1+ arg2 + arg3+arg4+arg5+arg6));		
		
	}

	@Override
	public void info(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5, Object arg6, Object arg7) {
		logger.info(addSourcInfo(message + arg1+ arg2 + arg3+arg4+arg5+arg6+arg7));		
		
	}



	/**
	 * Trace methods repeat the pattern at Log4j's lowest level.
	 */
	@Override
	public void trace(String message) {
		logger.trace(addSourcInfo(message));
	}

	@Override
	public void trace(String message, Throwable t) {
		logger.trace(addSourcInfo(message), t);		
	}

	@Override
	public void trace(String message, Object arg1) {
		// Java's string conversion calls toString on arg1, so an object without its own toString
		// logs its class name and hash.
		logger.trace(addSourcInfo(message+arg1));		
	}

	@Override
	public void trace(String message, Object arg1, Object arg2) {
		logger.trace(addSourcInfo(message+arg1+arg2));		
	}

	@Override
	public void trace(String message, Object arg1, Object arg2, Object arg3) {
		logger.trace(addSourcInfo(message+arg1+arg2+arg3));
		
	}

	@Override
	public void trace(String message, Object arg1, Object arg2, Object arg3,
			Object arg4) {
		logger.trace(addSourcInfo(message+arg1+arg2+arg3+arg4));
		
	}

	@Override
	public void trace(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5) {
		logger.trace(addSourcInfo(message+arg1+arg2+arg3+arg4+arg5));
		
	}

	@Override
	public void trace(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5, Object arg6) {
		logger.trace(addSourcInfo(message+arg1+arg2+arg3+arg4+arg5+arg6));
		
	}

	@Override
	public void trace(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5, Object arg6, Object arg7) {
		logger.trace(addSourcInfo(message+arg1+arg2+arg3+arg4+arg5+arg6+arg7));
		
	}



	/**
	 * Warn methods complete the set; each builds its text exactly as the other levels do.
	 */
	@Override
	public void warn(String message) {
		logger.warn(addSourcInfo(message));
	}

	@Override
	public void warn(String message, Throwable t) {
		logger.warn(addSourcInfo(message), t);		
	}

	@Override
	public void warn(String message, Object arg1) {
		logger.warn(addSourcInfo(message+arg1));		
		
	}

	@Override
	public void warn(String message, Object arg1, Object arg2) {
		logger.warn(addSourcInfo(message+arg1+arg2));		
		
	}

	@Override
	public void warn(String message, Object arg1, Object arg2, Object arg3) {
		logger.warn(addSourcInfo(message+arg1+arg2+arg3));
		
	}

	@Override
	public void warn(String message, Object arg1, Object arg2, Object arg3,
			Object arg4) {
		logger.warn(addSourcInfo(message+arg1+arg2+arg3+arg4));		
		
	}

	@Override
	public void warn(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5) {
		logger.warn(addSourcInfo(message+arg1+arg2+arg3+arg4+arg5));
		
	}

	@Override
	public void warn(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5, Object arg6) {
		logger.warn(addSourcInfo(message+arg1+arg2+arg3+arg4+arg5+arg6));
		
	}

	@Override
	public void warn(String message, Object arg1, Object arg2, Object arg3,
			Object arg4, Object arg5, Object arg6, Object arg7) {
		// Seven arguments are the most any level accepts; more would need a new overload here and
		// in CommonLog.
		logger.warn(addSourcInfo(message+arg1+arg2+arg3+arg4+arg5+arg6+arg7));
		
	}
	
}
