/*
 * Hashes a string's bytes with MD5 and returns the 16-byte digest, or null if MD5 is unavailable.
 */
package com.velroto.smartsms.algorithm.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	public static byte[] md5(String number)
	{
		byte[] bs = null;
		try
		{
		MessageDigest digest = MessageDigest.getInstance("MD5");
		digest.update(number.getBytes());
		bs = digest.digest();
		}
		catch(NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		return bs;
	}
}
