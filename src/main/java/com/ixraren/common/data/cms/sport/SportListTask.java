/*
 * Fetches the sport list. buildUrl formats the sport endpoint from AppConfig values, and readJson
 * collects each element of the response's "data" array through SportItem.parse.
 */
package com.ixraren.common.data.cms.sport;

import android.util.JsonReader;

import com.ixraren.common.data.JsonParser;
import com.ixraren.common.data.util.AppConfig;

import java.io.IOException;
import java.util.ArrayList;

public final class SportListTask extends JsonParser {
    @Override
    protected final String buildUrl(Object... params) {
        return String.format("%ssport?version=%s&user_level=%s", AppConfig.baseUrl, AppConfig.appVersion, AppConfig.userLevel);
    }

    @Override
    protected final Object readJson(JsonReader reader) throws IOException {
        ArrayList<SportItem> list = new ArrayList<SportItem>();
        reader.beginObject();
        while (reader.hasNext()) {
            String tag = reader.nextName();
            if (tag.equals("data")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // Null array elements are added as null, because parse returns null for them.
                    list.add(SportItem.parse(reader));
                }
                reader.endArray();
            } else {
                // Top-level keys other than data are skipped; if data is missing, the result is an
                // empty list.
                reader.skipValue();
            }
        }
        reader.endObject();
        return list;
    }
}
