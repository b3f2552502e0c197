/*
 * Holds one sport entry and reads it from a streaming JSON reader positioned at an array element.
 */
package com.ixraren.common.data.cms.sport;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public final class SportItem {
    private int epgId;
    private String title;
    private int id;

    public final int getEpgId() {
        return epgId;
    }

    public final String getTitle() {
        return title;
    }

    public static SportItem parse(JsonReader reader) throws IOException {
        SportItem sportItem = new SportItem();
        // A JSON null element is consumed and yields null, so the caller's list can contain null
        // entries.
        if (reader.peek().equals(JsonToken.NULL)) {
            reader.nextNull();
            return null;
        }
        reader.beginObject();
        // Keys missing from the object leave epgId and id at 0 and title null.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("epg_id".equals(name)) {
                sportItem.epgId = reader.nextInt();
            } else if ("title".equals(name)) {
                sportItem.title = reader.nextString();
            } else if ("id".equals(name)) {
                sportItem.id = reader.nextInt();
            } else {
                // Unknown keys are skipped so the reader stays aligned for the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return sportItem;
    }
}
