/*
 * Sends simple GET and form POST requests over HttpURLConnection and reports failure by returning
 * null or false instead of throwing. doGet appends the query and reads the whole body as UTF-8
 * through readBody. doPost writes the bundle encoded by encodeParams and checks only the status.
 * Each call opens its own connection and disconnects it in finally.
 */
package com.ixraren.common.data.util;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain HttpURLConnection calls of the way statistics.
 */
public class HttpClient {

    /**
     * GET url?query; the body, or null when the call fails or the status is not 200.
     */
    public static String doGet(String url, String query, int timeout) {
        HttpURLConnection connection = null;
        try {
            // The query is appended as given, so it must already be encoded; an empty query still
            // adds "?".
            connection = (HttpURLConnection) new URL(url + "?" + query).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // getResponseCode sends the request. Any status other than 200 returns null without
            // reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return readBody(connection.getInputStream());
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * POSTs the bundle as a form; true when the status is 200. The body is not read.
     */
    public static boolean doPost(String url, Bundle form) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            // The form string is sent as its UTF-8 bytes, matching the encoding URLEncoder was
            // given.
            out.write(encodeParams(form).getBytes("UTF-8"));
            out.close();
            // sends the request
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            // not retried
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * "k=v&k2=v2", keys and values URL-encoded as UTF-8.
     */
    public static String encodeParams(Bundle params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : params.keySet()) {
                // Separators go only between pairs, so one key gives "k=v" and an empty bundle
                // gives the empty string.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Values become text through String.valueOf, so a null value is sent as "null".
                // URLEncoder turns a space into '+', so "a b" becomes "a+b".
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
            }
        } catch (IOException e) {
            // UTF-8 is always there
        }
        return sb.toString();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // Reads 4096-byte chunks until end of stream. The bytes are decoded only after all have
        // arrived, so a multi-byte character split across chunks stays intact.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
