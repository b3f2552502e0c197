/*
 * Reads one video entry of a topic from JSON: parse returns null after consuming a JSON null.
 * Otherwise it builds a SpecialVideo from epg_id, title, img, id and vip and skips unknown keys;
 * only epgId, title, img and vip have getters.
 */
package com.ixraren.common.data.cms.special;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

/**
 * 专题视频信息.
 * 
 */
public final class SpecialVideo {

    private int id;
    private int epgId;
    private boolean vip;
    private String title;
    private String img;

    public static SpecialVideo parse(JsonReader reader) throws IOException {
        // Starts as null so the null branch returns it unchanged.
        SpecialVideo video = null;
        if (reader.peek().equals(JsonToken.NULL)) {
            reader.nextNull();
        } else {
            video = new SpecialVideo();
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                if (nextName.equals("epg_id")) {
                    video.epgId = reader.nextInt();
                } else if (nextName.equals("title")) {
                    video.title = reader.nextString();
                } else if (nextName.equals("img")) {
                    video.img = reader.nextString();
                } else if (nextName.equals("id")) {
                    video.id = reader.nextInt();
                } else if (nextName.equals("vip")) {
                    // vip arrives as a number: 0 gives false, and any other value, such as 1 or 2,
                    // gives true.
                    video.vip = reader.nextInt()!=0;
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        }
        return video;
    }

    public int getEpgId() {
        return epgId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public boolean isVip() {
        return vip;
    }
    
}
