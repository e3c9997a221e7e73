/*
 * Defines the logging calls used by the batch and scheduler classes and a factory that picks the
 * concrete logger. Callers obtain an instance once through getLogger, storing it in a static field
 * as the shown callers do, then call level methods that the implementation routes to a backend.
 * The shown implementation passes every message through addSourcInfo, which prefixes the caller's
 * file, method and line by reading a fixed depth of the current stack.
 */
package com.log;

public abstract class CommonLog {

	// log를 남길 객체를 보유하고, 로그생성시 공통적으로 수행해야될 기능들을 담당

	public static CommonLog getLogger(ClassLoader classLoader) {
		try {
			// The type is fixed here, so the first branch is always taken and a Log4jLog is
			// returned unless its constructor throws.
			String loggerType = "log4j";
			if (loggerType.equals("log4j"))
				return new Log4jLog(classLoader);
			else if (loggerType.equals("log4jUseLogging"))
				return new Log4jUseLoggingLog(classLoader);
			else
				throw new Exception();
		} catch (Exception e) {
			// Any exception while choosing or building the logger ends up here; the message is
			// printed to standard output and callers get null back instead of a logger.
			System.out
					.println("you didn't define ([Log] - type) in setting.ini");

			return null;
		}
	}

	/**
	 * Frame 0 is getStackTrace itself, 1 is this method, 2 is the level method that called it, and
	 * 3 is the code that called that level method. The depth holds only when addSourcInfo is
	 * called directly from a level method that was itself called by user code; an extra wrapper
	 * shifts the reported caller by one frame.
	 */
	public static String addSourcInfo(String s) {

		// caller of the logging method, as seen from here
		StackTraceElement ste = Thread.currentThread().getStackTrace()[3];

		// For a call logger.info("Start") made from Run in batChat.java at line N, the result is
		// "(batChat.java - Run:N) - Start".
		StringBuilder sb = new StringBuilder();
		sb.append("(").append(ste.getFileName()).append(" - ")
				.append(ste.getMethodName()).append(":")
				.append(ste.getLineNumber()).append(")").append(" - ")
				.append(s);
		return sb.toString();
	}


	/**
	 * Each level has a plain message form, a form with a Throwable, and forms taking one to seven
	 * extra arguments; error stops at six.
	 */
	public abstract void debug(String message);

	public abstract void debug(String message, Throwable t);

	/**
	 * The parameter is named format, but the Log4j implementation appends the arguments to it
	 * directly rather than filling placeholders.
	 */
	public abstract void debug(String format, Object arg1);

	public abstract void debug(String format, Object arg1, Object arg2);

	public abstract void debug(String format, Object arg1, Object arg2,
			Object arg3);

	public abstract void debug(String format, Object arg1, Object arg2,
			Object arg3, Object arg4);

	public abstract void debug(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5);

	public abstract void debug(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5, Object arg6);

	public abstract void debug(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);

	/**
	 * Error-level overloads; unlike the other levels there is no seven-argument form, so such a
	 * call does not compile.
	 */
	public abstract void error(String message);

	public abstract void error(String message, Throwable t);

	public abstract void error(String format, Object arg1);

	public abstract void error(String format, Object arg1, Object arg2);

	public abstract void error(String format, Object arg1, Object arg2,
			Object arg3);

	public abstract void error(String format, Object arg1, Object arg2,
			Object arg3, Object arg4);

	public abstract void error(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5);

	public abstract void error(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5, Object arg6);

	public abstract void fatal(String message);

	public abstract void fatal(String message, Throwable t);

	public abstract void fatal(String format, Object arg1);

	public abstract void fatal(String format, Object arg1, Object arg2);

	public abstract void fatal(String format, Object arg1, Object arg2,
			Object arg3);

	public abstract void fatal(String format, Object arg1, Object arg2,
			Object arg3, Object arg4);

	public abstract void fatal(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5);

	public abstract void fatal(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5, Object arg6);

	public abstract void fatal(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);

	public abstract void info(String message);

	public abstract void info(String message, Throwable t);

	public abstract void info(String format, Object arg1);

	public abstract void info(String format, Object arg1, Object arg2);

	public abstract void info(String format, Object arg1, Object arg2,
			Object arg3);

	public abstract void info(String format, Object arg1, Object arg2,
			Object arg3, Object arg4);

	public abstract void info(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5);

	public abstract void info(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5, Object arg6);

	public abstract void info(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);

	public abstract void trace(String message);

	public abstract void trace(String message, Throwable t);

	public abstract void trace(String format, Object arg1);

	public abstract void trace(String format, Object arg1, Object arg2);

	public abstract void trace(String format, Object arg1, Object arg2,
			Object arg3);

	public abstract void trace(String format, Object arg1, Object arg2,
			Object arg3, Object arg4);

	public abstract void trace(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5);

	public abstract void trace(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5, Object arg6);

	public abstract void trace(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);

	public abstract void warn(String message);

	public abstract void warn(String message, Throwable t);

	public abstract void warn(String format, Object arg1);

	public abstract void warn(String format, Object arg1, Object arg2);

	public abstract void warn(String format, Object arg1, Object arg2,
			Object arg3);

	public abstract void warn(String format, Object arg1, Object arg2,
			Object arg3, Object arg4);

	public abstract void warn(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5);

	public abstract void warn(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5, Object arg6);

	public abstract void warn(String format, Object arg1, Object arg2,
			Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);

}
