/*
 * Captures log4j output in a string through a writer appender on the root logger, then logs
 * through CommonLog. It expects the caller's file and method before the message, with the
 * arguments run together, as in hello12.
 */
package com.log;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class CommonLogTest {

	@Test
	public void messageStartsWithTheCallersFileAndMethod() {
		StringWriter out = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), out);
		Logger.getRootLogger().addAppender(appender);
		try {
			CommonLog.getLogger(CommonLogTest.class.getClassLoader()).info("hello", 1, 2);
		} finally {
			Logger.getRootLogger().removeAppender(appender);
		}
		assertTrue(out.toString(), out.toString().contains("(CommonLogTest.java - messageStartsWithTheCallersFileAndMethod:"));
		assertTrue(out.toString(), out.toString().contains(") - hello12"));
	}
}
