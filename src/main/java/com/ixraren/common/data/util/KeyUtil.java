package com.ixraren.common.data.util;

/**
 * The play URL's "key" parameter: the server time in ms (from the play answer's dt/st) as lower-case hex.
 */
public final class KeyUtil {

    public static String encode(long time) {
        return Long.toHexString(time);
    }
}
