package com.ixraren.common.data.util;

import android.util.Base64;

/**
 * Encodes the keyed DAC report bytes for the query string: URL-safe Base64 ('-' and '_'), no line breaks.
 */
public final class ByteEncoder {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
