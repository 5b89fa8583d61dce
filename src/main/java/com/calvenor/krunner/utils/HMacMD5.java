/*
 * Computes HMAC-MD5 over raw bytes with a UTF-8 key string; the 16-byte result encodes to 24
 * Base64 characters without line breaks.
 */
package com.calvenor.krunner.utils;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-MD5 signing and its Base64 text.
 */
public class HMacMD5 {

    public static byte[] encryptHMAC(byte[] data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5"));
        return mac.doFinal(data);
    }

    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
