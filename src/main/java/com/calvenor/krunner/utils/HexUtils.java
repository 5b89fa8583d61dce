/*
 * Converts between byte arrays and upper-case hex text, two digits per byte.
 */
package com.calvenor.krunner.utils;

public class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * The hex text of the string's bytes.
     */
    public static String string2HexString(String s) {
        StringBuilder hex = new StringBuilder();
        for (byte b : s.getBytes()) {
            // Masking after the shift keeps negative bytes right: -61 (0xC3) gives digit C, then
            // 3.
            hex.append(DIGITS[(b >> 4) & 0xf]).append(DIGITS[b & 0xf]);
        }
        return hex.toString();
    }

    public static byte[] toByteArray(String hex) {
        hex = hex.replace(" ", "");
        // Spaces are removed first. An odd trailing digit is dropped, and a non-hex pair throws
        // NumberFormatException. "FF" parses to 255 and casts to -1.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static byte[] hexStringToByte(String hex) {
        return toByteArray(hex);
    }
}
