/*
 * Builds the home category request URL and turns the response into an ArrayList of Category
 * objects. buildUrl fills the category endpoint with AppConfig's base URL, app version and user
 * level. readJson walks the top-level object and reads only the "data" array. It skips every other
 * key, including unknown fields inside each entry, so the reader stays aligned.
 */
package com.ixraren.common.data.cms.home;

import android.text.TextUtils;
import android.util.JsonReader;

import com.ixraren.common.data.JsonParser;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.AppInfo;

import java.io.IOException;
import java.util.ArrayList;

public final class CategoryListTask extends JsonParser {

    @Override
    protected final String buildUrl(Object... params) {
        // The base URL is joined directly in front of "category", with no separator added.
        return String.format("%scategory?version=%s&user_level=%s", AppConfig.baseUrl, AppConfig.appVersion, AppConfig.userLevel);
    }

    @Override
    protected final Object readJson(JsonReader reader) throws IOException {
        ArrayList<Category> list = new ArrayList<Category>(10);
        reader.beginObject();
        while (reader.hasNext()) {
            String tag = reader.nextName();
            if (tag.equals("data")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    reader.beginObject();
                    String bgImage;
                    int color;
                    // A fresh Category for each array element; keys absent from the JSON leave id
                    // and epgId at 0 and the strings null.
                    Category category = new Category();
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        if (name.equals("id")) {
                            category.id = reader.nextInt();
                        } else if (name.equals("bgimg")) {
                            bgImage = reader.nextString();
                            // An empty bgimg is ignored, so a color string set earlier stays. A
                            // non-empty one replaces it, because fields may arrive in either
                            // order.
                            if (!TextUtils.isEmpty(bgImage)) {
                                category.bgImage = bgImage;
                            }
                        } else if (name.equals("color")) {
                            color = reader.nextInt();
                            // The color is only used when no background image was given
                            if (TextUtils.isEmpty(category.bgImage)) {
                                category.bgImage = AppInfo.toColorString(color);
                            }
                        } else if (name.equals("epg_id")) {
                            category.epgId = reader.nextInt();
                        } else if (name.equals("title")) {
                            category.title = reader.nextString();
                        } else if (name.equals("icon")) {
                            category.icon = reader.nextString();
                        } else if (name.equals("layout_type")) {
                            int typeValue = reader.nextInt();
                            // Codes 1 to 3 map to ROW, COL and NORMAL, and anything else becomes
                            // UNKNOW; a missing layout_type leaves layoutType null.
                            category.layoutType = LayoutType.fromValue(typeValue);
                        } else {
                            reader.skipValue();
                        }
                    }
                    // Every parsed entry is tagged CATEGORY whatever the JSON holds, and children
                    // is left unset.
                    category.type = CategoryType.CATEGORY;
                    list.add(category);
                    reader.endObject();
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return list;
    }
}
