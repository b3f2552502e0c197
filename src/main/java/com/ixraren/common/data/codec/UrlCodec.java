package com.ixraren.common.data.codec;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Encodes the episode url sent to the virtual-play server: URL-safe Base64 ('-' and '_') of the UTF-8 text, no line breaks.
 */
public final class UrlCodec {

    public static String encrypt(String url) {
        try {
            return Base64.encodeToString(url.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
