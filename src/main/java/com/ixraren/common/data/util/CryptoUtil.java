package com.ixraren.common.data.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Transport encoding shared with the way and passport servers.
 * encrypt: UTF-8 bytes, byte i XOR ((index + i) & 0xFF), then Base64 (NO_WRAP, standard alphabet).
 * decrypt reverses it; decrypt(String) uses index 0.
 */
public final class CryptoUtil {

    public static String encrypt(String text, int index) {
        try {
            byte[] bytes = xor(text.getBytes("UTF-8"), index);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String decrypt(String text, int index) {
        try {
            return new String(xor(Base64.decode(text.trim(), Base64.NO_WRAP), index), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String decrypt(String text) {
        return decrypt(text, 0);
    }

    private static byte[] xor(byte[] bytes, int index) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ ((index + i) & 0xFF));
        }
        return bytes;
    }
}
