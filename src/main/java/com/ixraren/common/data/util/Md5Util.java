/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lower-case hex characters, or the empty
 * string if hashing fails.
 */
package com.ixraren.common.data.util;

import java.security.MessageDigest;

/**
 * MD5 of the UTF-8 text as lower-case hex.
 */
public final class Md5Util {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Setting bit 0x100 forces three hex digits, and substring(1) keeps the last two
                // with any leading zero. For example, byte 0x0a gives "10a" and then "0a".
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
