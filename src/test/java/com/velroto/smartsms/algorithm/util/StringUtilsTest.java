/*
 * Checks StringUtils' sender-name extraction, placeholder filling, emptiness and digit checks, and
 * the output of its demo main, which it captures by swapping System.out.
 */
package com.velroto.smartsms.algorithm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void querySmsToName() {
		// When both bracket kinds appear, [AB] is chosen over 【Bank】; with no brackets, or blank
		// input, the answer is null.
		assertEquals("AB", StringUtils.querySmsToName("【Bank】 hi [AB]"));
		assertEquals("Bank", StringUtils.querySmsToName("【Bank】您的余额为100元"));
		assertNull(StringUtils.querySmsToName("您的余额为100元"));
		assertNull(StringUtils.querySmsToName("  "));
	}

	@Test
	public void replaceByBracket() {
		assertEquals("no=MU1&k={apikey}", StringUtils.replaceByBracket("no={NO}&k={apikey}", "NO", "MU1"));
	}

	@Test
	public void stringChecks() {
		// isNotEmpty(" ") is true, so these checks look at length, not trimmed content;
		// getTrimmedLength strips the spaces and the newline.
		assertTrue(StringUtils.isEmpty("") && StringUtils.isEmpty(null));
		assertTrue(StringUtils.isNotEmpty(" "));
		assertTrue(StringUtils.isDigitsOnly("95588"));
		assertFalse(StringUtils.isDigitsOnly("9558A"));
		assertFalse(StringUtils.isDigitsOnly(""));
		assertEquals(2, StringUtils.getTrimmedLength("  ab\n"));
		assertEquals("5101", StringUtils.groupByRegex("MU5101", "([A-Z]+)(\\d+)", 2));
		assertNull(StringUtils.groupByRegex("MU5101", "([A-Z]+)", 2));
	}

	@Test
	public void demoMainPrintsFilledUrl() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		// System.out is restored in finally so a failing main cannot leave later tests writing
		// into the buffer.
		try {
			StringUtils.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(buffer.toString().trim().endsWith("apikey={apikey}&train_no=sample"));
	}
}
