/*
 * Two AES helpers over javax.crypto. Instances keep one key and run CBC with a new Cipher per
 * call, turning any GeneralSecurityException into IllegalStateException. The static method takes
 * its key from a string's UTF-8 bytes and returns Base64 text.
 */
package com.calvenor.krunner.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the caller's key and iv (the car-control sockets use the key as iv);
 * the static encrypt is the BLE check code: AES/ECB/PKCS5Padding, Base64 without wrapping.
 */
public class AES {
    private final SecretKeySpec key;

    public AES(byte[] key) {
        // The key must be 16, 24 or 32 bytes and the iv 16 bytes. Other lengths fail in
        // cipher.init and surface as IllegalStateException.
        this.key = new SecretKeySpec(key, "AES");
    }

    public byte[] encrypt(byte[] data, byte[] iv) {
        return cbc(Cipher.ENCRYPT_MODE, data, iv);
    }

    public byte[] decrypt(byte[] data, byte[] iv) {
        return cbc(Cipher.DECRYPT_MODE, data, iv);
    }

    private byte[] cbc(int mode, byte[] data, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String key, String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        // PKCS5 padding rounds up to whole 16-byte blocks: a 5-byte plain text gives 16 bytes of
        // cipher text, or 24 Base64 characters.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
