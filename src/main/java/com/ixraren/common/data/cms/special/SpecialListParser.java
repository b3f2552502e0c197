/*
 * Turns the topic list response into a List of SpecialItem: readJson walks the top-level object,
 * parses each element of its data array through SpecialItem.parse and skips every other key, while
 * buildUrl forms the request from AppConfig values.
 */
package com.ixraren.common.data.cms.special;

import android.util.JsonReader;

import com.ixraren.common.data.JsonParser;
import com.ixraren.common.data.util.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表.
 * 
 */
public final class SpecialListParser extends JsonParser {

    @Override
    protected Object readJson(JsonReader reader) throws IOException {
        List<SpecialItem> list = new ArrayList<SpecialItem>();
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (nextName.equals("data")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // A null array element yields a null entry, so the list may hold nulls; a
                    // missing data key gives an empty list.
                    list.add(SpecialItem.parse(reader));
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return list;
    }

    @Override
    protected String buildUrl(Object... params) {
        // params are ignored; every value comes from AppConfig.
        return String.format("%sspecial?version=%s&canal=%s&less=videos,bgimg&user_level=%s", AppConfig.baseUrl, AppConfig.appVersion, AppConfig.canal, AppConfig.userLevel );
    }
}
