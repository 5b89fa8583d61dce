/*
 * Produces the 32-character lower-case hex MD5 of a string's UTF-8 bytes; any failure becomes
 * IllegalStateException. getMD5Psd gives the same result.
 */
package com.calvenor.krunner.utils;

import java.security.MessageDigest;

public class MD5Util {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String MD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a negative byte such as -1 into 255, printed as "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getMD5Psd(String s) {
        return MD5(s);
    }
}
