package com.ixraren.common.data.util;

import android.util.Base64;

import com.ixraren.common.data.model.ChannelInfo;

import java.io.UnsupportedEncodingException;

/**
 * Decodes the data in play links handed to the player.
 * decrypt: Base64 (URL-safe) bytes, byte i XOR key[i % key.length], read as UTF-8.
 * decodeChannel: Base64 (URL-safe) of the channel id in decimal digits.
 */
public final class DataDecoder {

    public static String decrypt(String data, String key) throws UnsupportedEncodingException {
        byte[] bytes = Base64.decode(data, Base64.URL_SAFE);
        byte[] k = key.getBytes("UTF-8");
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ k[i % k.length]);
        }
        return new String(bytes, "UTF-8");
    }

    public static ChannelInfo decodeChannel(String data) throws UnsupportedEncodingException {
        String text = new String(Base64.decode(data, Base64.URL_SAFE), "UTF-8");
        return new ChannelInfo(Integer.parseInt(text.trim()));
    }
}
