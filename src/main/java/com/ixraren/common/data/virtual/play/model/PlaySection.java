/*
 * Parses and holds the play object of a play reply: default stream type and ft, player type, parse
 * flag and URL, and three stream lists. parse reads it from a JsonReader and hands each array
 * element to StreamUrl.parse or Segm4u.parse. PlayResult reads the default type and the m3u and
 * m4u lists through the getters.
 */
package com.ixraren.common.data.virtual.play.model;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PlaySection implements Serializable {

	private String defaultType;

	private int defaultFt;

	private int playerType;

	private boolean mayParse;

	private String parseUrl;

	private List m4u;

	private List m3u;

	private List segm4u;

	/**
	 * Expects the reader positioned at the object's value; a JSON null is consumed and yields
	 * null, otherwise each known key fills a field and unknown keys are skipped.
	 */
	public static PlaySection parse(JsonReader reader) throws IOException {
		PlaySection playSectionObj = null;
		if (reader.peek().equals(JsonToken.NULL)) reader.nextNull();
		else {
			playSectionObj = new PlaySection();
			reader.beginObject();
			while (reader.hasNext()) {
				String key = reader.nextName();
				if ("defaulttype".equals(key)) {
					playSectionObj.defaultType = reader.nextString();
				}
				else if ("defaultft".equals(key)) {
					playSectionObj.defaultFt = reader.nextInt();
				}
				else if ("playertype".equals(key)) {
					playSectionObj.playerType = reader.nextInt();
				}
				else if ("mayParse".equals(key)) {
					playSectionObj.mayParse = reader.nextBoolean();
				}
				else if ("parseurl".equals(key)) {
					playSectionObj.parseUrl = reader.nextString();
				}
				else if ("m4u".equals(key)) {
					// The list is stored before its elements are read, so an empty JSON array
					// gives an empty list rather than null, and null elements become null entries.
					List m4us = new ArrayList();
					playSectionObj.m4u = m4us;
					reader.beginArray();
					while (reader.hasNext())
						m4us.add(StreamUrl.parse(reader));
					reader.endArray();
				}
				else if ("m3u".equals(key)) {
					List m3us = new ArrayList();
					playSectionObj.m3u = m3us;
					reader.beginArray();
					while (reader.hasNext())
						m3us.add(StreamUrl.parse(reader));
					reader.endArray();
				}
				else if ("segm4u".equals(key)) {
					List segm4us = new ArrayList();
					playSectionObj.segm4u = segm4us;
					reader.beginArray();
					while (reader.hasNext())
						segm4us.add(Segm4u.parse(reader));
					reader.endArray();
				}
				else reader.skipValue();
			}
			reader.endObject();
		}
		return playSectionObj;
	}

	public String getDefaultType() {
		return defaultType;
	}

	public List getM4u() {
		return m4u;
	}

	public List getM3u() {
		return m3u;
	}

	@Override
	public String toString() {
		return "PlaySectionObj [defaulttype=" + defaultType + ", defaultft=" + defaultFt + ", playertype=" + playerType + ", mayParse="
				+ mayParse + ", parseurl=" + parseUrl + ", m4u=" + m4u + ", m3u=" + m3u + ", segm4u=" + segm4u + "]";
	}

}
