/*
 * Pins down ByteUtil's big-endian int conversions, hex output, unsigned byte comparison and
 * compression round trip.
 */
package com.velroto.smartsms.algorithm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteUtilTest {

	@Test
	public void intByteConversions() {
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, ByteUtil.intToByteArray(0x01020304));
		// The Low variant keeps only the last two bytes, so 0x12345 gives 0x23, 0x45.
		assertArrayEquals(new byte[] { 0x23, 0x45 }, ByteUtil.intToByteArrayLow(0x12345));
		assertEquals(-2, ByteUtil.byteArrayToint(ByteUtil.intToByteArray(-2)));
		// Two bytes 1, 2 read big-endian give 1*256+2 = 258, and the ranged form reads from index
		// 1 up to, but not including, 3.
		assertEquals(258, ByteUtil.byteArrayToint(new byte[] { 1, 2 }));
		assertEquals(258, ByteUtil.byteArray2int(new byte[] { 9, 1, 2 }, 1, 3));
	}

	@Test(expected = IllegalArgumentException.class)
	public void byteArray2intRejectsEmptyRange() {
		// An empty range, from 1 to 1, must throw rather than answer 0.
		ByteUtil.byteArray2int(new byte[] { 1, 2 }, 1, 1);
	}

	@Test
	public void hexAndUnsignedCompare() {
		byte[] bytes = { 0x0A, (byte) 0xFF, 0x10 };
		assertEquals("0aff10", ByteUtil.byteArrayToHex(bytes));
		assertEquals("ff", ByteUtil.byteArrayToHex(bytes, 1, 2));
		// 0x80 ranks above 0x7F, so bytes compare as unsigned values; otherwise 0x80 would be -128
		// and rank below.
		assertEquals(1, ByteUtil.compare(new byte[] { (byte) 0x80 }, new byte[] { 0x7F }));
		assertEquals(-1, ByteUtil.compare(new byte[] { 1, 2 }, new byte[] { 1, 3 }));
		assertEquals(0, ByteUtil.compare(bytes, bytes.clone()));
	}

	@Test
	public void compressThenDecompress() throws Exception {
		String text = "您的航班MU5101已出票";
		assertEquals(text, ByteUtil.decompress(ByteUtil.compress(text.getBytes("UTF-8"))));
	}
}
