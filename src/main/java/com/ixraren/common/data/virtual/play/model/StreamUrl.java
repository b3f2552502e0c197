/*
 * Parses and holds one stream choice, an ft code and its URL; PlayResult matches a requested
 * bitrate against ft and hands back url.
 */
package com.ixraren.common.data.virtual.play.model;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Serializable;

public final class StreamUrl implements Serializable {
	
	private int ft;

	private String url;

	/**
	 * Returns null for a JSON null; a missing ft stays 0 and a missing url stays null, which
	 * isPlayable treats as unplayable.
	 */
	public static StreamUrl parse(JsonReader reader) throws IOException {
		StreamUrl stream = null;
		if (reader.peek().equals(JsonToken.NULL)) reader.nextNull();
		else {
			stream = new StreamUrl();
			reader.beginObject();
			while (reader.hasNext()) {
				String key = reader.nextName();
				if ("ft".equals(key)) {
					stream.ft = reader.nextInt();
				}
				else if ("url".equals(key)) {
					stream.url = reader.nextString();
				}
				else reader.skipValue();
			}
			reader.endObject();
		}
		return stream;
	}

	public int getFt() {
		return ft;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return "MuObj [ft=" + ft + ", url=" + url + "]";
	}
}
