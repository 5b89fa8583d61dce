package com.calvenor.krunner.utils;

public class ToolUtil {

	/**
	 * Returns the Base64 HMAC-MD5 of content; returns null if signing fails.
	 */
	public static String getSign(String content, String sKey) {
		String bb_s = null;
		try {
			// getBytes() uses the platform default charset, so non-ASCII content signs differently
			// on devices with different defaults.
			byte[] md5Str = HMacMD5.encryptHMAC(content.getBytes(), sKey);
			bb_s = HMacMD5.encodeBase64(md5Str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bb_s;
	}
	
}
