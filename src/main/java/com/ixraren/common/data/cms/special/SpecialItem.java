/*
 * Reads one topic summary from JSON: parse either consumes a JSON null and returns null, or reads
 * a whole object. For an object it copies id, bgimg, cover_img and title, and skips every other
 * key, so the reader ends just past the object.
 */
package com.ixraren.common.data.cms.special;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

/**
 *专题信息.
 * 
 */
public final class SpecialItem {

    private int id;
    private String title;
    private String coverImg;
    private String bgImage;

    public static SpecialItem parse(JsonReader reader) throws IOException {
        SpecialItem item = new SpecialItem();
        // Checking for null first keeps beginObject from failing on a null array element, and
        // consuming the null lets the caller's loop move on.
        if (reader.peek().equals(JsonToken.NULL)) {
            reader.nextNull();
            return null;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if ("id".equals(nextName)) {
                item.id = reader.nextInt();
            } else if ("bgimg".equals(nextName)) {
                item.bgImage = reader.nextString();
            } else if ("cover_img".equals(nextName)) {
                item.coverImg = reader.nextString();
            } else if ("title".equals(nextName)) {
                item.title = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return item;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
