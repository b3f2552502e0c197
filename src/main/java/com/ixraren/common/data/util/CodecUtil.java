package com.ixraren.common.data.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Decodes the way server's "ppi" value: Base64 (standard alphabet) of the UTF-8 text.
 */
public final class CodecUtil {

    public static String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
