/*
 * Covers RegexUtil's three lookups: one group of the first match, every group of the first match,
 * and a plain contains test.
 */
package com.velroto.smartsms.algorithm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class RegexUtilTest {

	@Test
	public void regexToOne() {
		assertEquals("MU5101", RegexUtil.regexToOne("航班MU5101 航班CA1", " 航班(\\w+) ", 1));
		// A group index beyond the pattern's group count gives null rather than throwing.
		assertNull(RegexUtil.regexToOne("航班MU5101", "航班(\\w+)", 2));
		assertNull(RegexUtil.regexToOne("你好", "航班(\\w+)", 1));
	}

	@Test
	public void regexToAllAnswersFirstMatchGroups() {
		assertEquals(Arrays.asList("a", "1"), RegexUtil.regexToAll("a1 b2", "([a-z])(\\d)"));
		assertNull(RegexUtil.regexToAll("你好", "([a-z])(\\d)"));
		// A pattern with no groups gives null even when it matches.
		assertNull(RegexUtil.regexToAll("a1", "[a-z]\\d"));
	}

	@Test
	public void regexIfHave() {
		assertTrue(RegexUtil.regexIfHave("您的航班已出票", "航班"));
		assertFalse(RegexUtil.regexIfHave("您的航班已出票", "取消"));
	}
}
