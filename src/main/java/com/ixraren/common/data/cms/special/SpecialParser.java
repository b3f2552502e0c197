/*
 * Turns one topic's detail response into a Special: readJson descends into the data object,
 * setting background image, title, cover, id and the videos list, and skips other keys at both
 * levels. buildUrl puts the topic identifier from params[0] into the path.
 */
package com.ixraren.common.data.cms.special;

import android.util.JsonReader;

import com.ixraren.common.data.JsonParser;
import com.ixraren.common.data.util.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题详细信息.
 * 
 */
public final class SpecialParser extends JsonParser {

    @Override
    protected Object readJson(JsonReader reader) throws IOException {
        Special special = new Special();
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // If data is absent, the returned Special keeps every field at its default, with
            // videos null.
            if (nextName.equals("data")) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.equals("bgimg")) {
                        special.setBgImage(reader.nextString());
                    } else if (name.equals("title")) {
                        special.setTitle(reader.nextString());
                    } else if (name.equals("cover_img")) {
                        special.setCoverImg(reader.nextString());
                    } else if (name.equals("id")) {
                        special.setId(reader.nextInt());
                    } else if (name.equals("videos")) {
                        // Each element goes through SpecialVideo.parse, so a null element adds a
                        // null entry; an empty array gives an empty list, not null.
                        List<SpecialVideo> videos = new ArrayList<SpecialVideo>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                            videos.add(SpecialVideo.parse(reader));
                        }
                        special.setVideos(videos);
                        reader.endArray();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return special;
    }

    @Override
    protected String buildUrl(Object... params) {
        // params[0] is inserted with %s, so any object works, but an empty params array throws
        // ArrayIndexOutOfBoundsException.
        return String.format("%sspecial/%s?version=%s&canal=%s&user_level=%s", AppConfig.baseUrl, params[0], AppConfig.appVersion, AppConfig.canal, AppConfig.userLevel );
    }
}
