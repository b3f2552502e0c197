/*
 * Parses and holds one segment of a segmented stream, with its number, duration, file size and
 * URL, read from a JSON object for Segm4u.
 */
package com.ixraren.common.data.virtual.play.model;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Serializable;

public final class UrlItem implements Serializable {

	private int segno;

	private long duration;

	private long filesize;

	private String url;

	/**
	 * A JSON null is consumed and returns null; missing keys keep 0 or null, and unknown keys are
	 * skipped so the reader stays on the next name.
	 */
	public static UrlItem parse(JsonReader reader) throws IOException {
		UrlItem urlObj = null;
		if (reader.peek().equals(JsonToken.NULL)) reader.nextNull();
		else {
			urlObj = new UrlItem();
			reader.beginObject();
			while (reader.hasNext()) {
				String key = reader.nextName();
				if ("segno".equals(key)) {
					urlObj.segno = reader.nextInt();
				}
				else if ("duration".equals(key)) {
					// duration and filesize are read as long, so values beyond the int range still
					// fit.
					urlObj.duration = reader.nextLong();
				}
				else if ("filesize".equals(key)) {
					urlObj.filesize = reader.nextLong();
				}
				else if ("url".equals(key)) {
					urlObj.url = reader.nextString();
				}
				else reader.skipValue();
			}
			reader.endObject();
		}
		return urlObj;
	}

	@Override
	public String toString() {
		return "UrlsObj [segno=" + segno + ", duration=" + duration + ", filesize=" + filesize + ", url=" + url + "]";
	}
}
