/*
 * Parses and holds one segmented stream entry: an ft code plus a list of UrlItem segments, each
 * read by UrlItem.parse.
 */
package com.ixraren.common.data.virtual.play.model;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Segm4u implements Serializable {
	
	private int ft;

	private List urls;

	/**
	 * A JSON null is consumed and yields null; a urls array becomes a list, possibly empty, with
	 * null elements kept as null entries, and unknown keys are skipped.
	 */
	public static Segm4u parse(JsonReader reader) throws IOException {
		Segm4u segm4uObj = null;
		if (reader.peek().equals(JsonToken.NULL)) reader.nextNull();
		else {
			segm4uObj = new Segm4u();
			reader.beginObject();
			while (reader.hasNext()) {
				String key = reader.nextName();
				if ("ft".equals(key)) {
					segm4uObj.ft = reader.nextInt();
				}
				else if ("urls".equals(key)) {
					List urls = new ArrayList();
					segm4uObj.urls = urls;
					reader.beginArray();
					while (reader.hasNext())
						urls.add(UrlItem.parse(reader));
					reader.endArray();
				}
				else reader.skipValue();
			}
			reader.endObject();
		}
		return segm4uObj;
	}

	@Override
	public String toString() {
		return "Segm4uObj [ft=" + ft + ", urls=" + urls + "]";
	}
}
