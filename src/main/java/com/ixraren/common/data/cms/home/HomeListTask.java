/*
 * Builds the home-page request URL from AppConfig and parses the JSON answer into a tree of
 * Category objects. readJson finds the "data" array and readList reads each element with
 * readCategory. readCategory calls readList again for "children", so the nesting depth follows the
 * JSON. Keys with any other name are skipped, so unexpected fields do not stop the parse.
 */
package com.ixraren.common.data.cms.home;

import android.text.TextUtils;
import android.util.JsonReader;

import com.ixraren.common.data.JsonParser;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.AppInfo;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The home page tiles: {"data":[{"id","type","title","icon","bgimg","color","epg_id","layout_type",
 * "children":[...same...]}]} → ArrayList of Category.
 */
public final class HomeListTask extends JsonParser {

    @Override
    protected final String buildUrl(Object... params) {
        // "home" is appended directly to baseUrl, which ends with a slash. With version "1.0.0"
        // and user level "0", the path and query become home?version=1.0.0&user_level=0.
        return String.format("%shome?version=%s&user_level=%s", AppConfig.baseUrl, AppConfig.appVersion, AppConfig.userLevel);
    }

    @Override
    protected final Object readJson(JsonReader reader) throws IOException {
        // An answer without a "data" key returns this empty list rather than null.
        ArrayList<Category> list = new ArrayList<Category>(10);
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.nextName().equals("data")) {
                list = readList(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return list;
    }

    private static ArrayList<Category> readList(JsonReader reader) throws IOException {
        ArrayList<Category> list = new ArrayList<Category>(10);
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(readCategory(reader));
        }
        reader.endArray();
        return list;
    }

    /**
     * As in CategoryListTask, a non-empty bgimg wins over color; a missing type is VIDEO.
     */
    private static Category readCategory(JsonReader reader) throws IOException {
        Category category = new Category();
        // Set before reading, so a tile without a type field keeps VIDEO. A present type is
        // replaced by whatever fromValue returns.
        category.type = CategoryType.VIDEO;
        // Held aside because color may come before or after bgimg in the object; the choice
        // between them is made only after all fields are read.
        String color = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                category.id = reader.nextInt();
            } else if (name.equals("type")) {
                category.type = CategoryType.fromValue(reader.nextInt());
            } else if (name.equals("title")) {
                category.title = reader.nextString();
            } else if (name.equals("icon")) {
                category.icon = reader.nextString();
            } else if (name.equals("bgimg")) {
                String bgimg = reader.nextString();
                if (!TextUtils.isEmpty(bgimg)) {
                    category.bgImage = bgimg;
                }
            } else if (name.equals("color")) {
                // Keeps only the low 24 bits, so 16711680 becomes "#ff0000".
                color = AppInfo.toColorString(reader.nextInt());
            } else if (name.equals("epg_id")) {
                category.epgId = reader.nextInt();
            } else if (name.equals("layout_type")) {
                category.layoutType = LayoutType.fromValue(reader.nextInt());
            } else if (name.equals("children")) {
                category.children = readList(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The color string is used only when no non-empty bgimg was seen. If neither key came,
        // bgImage stays null.
        if (TextUtils.isEmpty(category.bgImage)) {
            category.bgImage = color;
        }
        return category;
    }
}
