package com.ixraren.common.data.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ParseUtil {

    /**
     * 0 for null or text that is not an int.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * True for a non-empty run of digits; false for null.
     */
    public static boolean isNumber(String text) {
        return text != null && text.matches("\\d+");
    }

    /**
     * Epoch ms of the text read with the pattern in the default time zone; 0 when it does not parse.
     */
    public static long parseTime(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        } catch (NullPointerException e) {
            return 0;
        }
    }
}
