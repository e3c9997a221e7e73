/*
 * readIni returns marker strings instead of throwing: a blank file name gives one marker, and a
 * missing file or section gives another.
 */
package com.ralsaren;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IniUtilTest {

	@Test
	public void readIniAnswersMarkersInsteadOfThrowing() {
		assertEquals("##FILENAME IS NULL##", IniUtil.readIni(" ", "db1", "url"));
		assertEquals("##FAIL##", IniUtil.readIni("no_such.ini", "db1", "url"));
		assertEquals("##FAIL##", IniUtil.readIni("setting.ini", "no_such_section", "url"));
	}
}
