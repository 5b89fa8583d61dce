/*
 * Signs content with HMAC-MD5 under sKey and returns the digest as Base64, or null if either step
 * throws.
 */
package com.calvenor.krunner.utils;

public class ToolUtil {

	public static String getSign(String content, String sKey) {
		String sign = null;
		try {
			byte[] hmac = HMacMD5.encryptHMAC(content.getBytes(), sKey);
			sign = HMacMD5.encodeBase64(hmac);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}
	
}
