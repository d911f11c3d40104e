/*
 * Checks MD5Util.md5 against the known digest of "abc", rendered by ByteUtil as lowercase hex.
 */
package com.velroto.smartsms.algorithm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilTest {

	@Test
	public void knownDigest() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", ByteUtil.byteArrayToHex(MD5Util.md5("abc")));
	}
}
