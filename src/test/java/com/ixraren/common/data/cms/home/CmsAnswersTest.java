/*
 * Feeds canned JSON answers straight to the home, category, sports, topic and update parsers
 * through RecordingProxy.parse, with no network involved. Each test checks how raw fields map to
 * model values, such as numeric type codes to enums and a colour number to a hex string when an
 * image is missing, and that a broken or null body yields null.
 */
package com.ixraren.common.data.cms.home;

import static com.ixraren.common.data.RecordingProxy.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixraren.common.data.cms.special.Special;
import com.ixraren.common.data.cms.special.SpecialItem;
import com.ixraren.common.data.cms.special.SpecialListParser;
import com.ixraren.common.data.cms.special.SpecialParser;
import com.ixraren.common.data.cms.sport.SportItem;
import com.ixraren.common.data.cms.sport.SportListTask;
import com.ixraren.common.data.update.UpdateInfo;
import com.ixraren.common.data.update.UpdateInfoParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The JSON answers of the home tiles, categories, sports, topics and the update check. */
@RunWith(RobolectricTestRunner.class)
public class CmsAnswersTest {

    @Test
    public void homeTilesCarryTypeLayoutChildrenAndAColourWhenNoImage() throws Exception {
        // The outer tile has type 1 and layout_type 1, which the asserts expect as HOMEVIDEO and
        // ROW; its child has type 2, read as SPCIAL.
        ArrayList home = (ArrayList) parse(new HomeListTask(), "{\"code\":0,\"data\":[{\"id\":101,\"type\":1,\"title\":\"推荐\","
                + "\"icon\":\"\",\"bgimg\":\"\",\"color\":16711680,\"epg_id\":9,\"layout_type\":1,\"children\":[{\"id\":2,\"type\":2,"
                + "\"title\":\"专题\",\"bgimg\":\"http://img.example/b.jpg\",\"color\":255}]}]}");
        Category tile = (Category) home.get(0);
        assertEquals(CategoryType.HOMEVIDEO, tile.type);
        assertEquals(LayoutType.ROW, tile.layoutType);
        // With bgimg empty, colour 16711680 (0xFF0000) becomes "#ff0000" in bgImage; the child
        // keeps its image URL because its bgimg is set.
        assertEquals("#ff0000", tile.bgImage);
        Category child = (Category) tile.children.get(0);
        assertEquals(CategoryType.SPCIAL, child.type);
        assertEquals("http://img.example/b.jpg", child.bgImage);
    }

    @Test
    public void categoriesAreAllCategoryTiles() throws Exception {
        ArrayList list = (ArrayList) parse(new CategoryListTask(),
                "{\"data\":[{\"id\":1,\"title\":\"电影\",\"icon\":\"i\",\"bgimg\":\"\",\"color\":255,\"epg_id\":1,\"layout_type\":3}]}");
        Category c = (Category) list.get(0);
        // Without a type field the entry is still CATEGORY, colour 255 becomes "#0000ff" and
        // layout_type 3 reads as NORMAL.
        assertEquals(CategoryType.CATEGORY, c.type);
        assertEquals("#0000ff", c.bgImage);
        assertEquals(LayoutType.NORMAL, c.layoutType);
    }

    @Test
    public void sportsAndTopicsAreRead() throws Exception {
        ArrayList sports = (ArrayList) parse(new SportListTask(), "{\"data\":[{\"id\":1,\"epg_id\":5,\"title\":\"足球\"}]}");
        assertEquals(5, ((SportItem) sports.get(0)).getEpgId());
        List topics = (List) parse(new SpecialListParser(),
                "{\"data\":[{\"id\":8,\"title\":\"春节\",\"cover_img\":\"http://img.example/c.jpg\",\"bgimg\":\"\"}]}");
        assertEquals(8, ((SpecialItem) topics.get(0)).getId());
        Special topic = (Special) parse(new SpecialParser(), "{\"data\":{\"id\":8,\"title\":\"春节\",\"cover_img\":\"c\",\"bgimg\":\"b\","
                + "\"videos\":[{\"id\":1,\"epg_id\":500,\"title\":\"长安\",\"img\":\"i\",\"vip\":1}]}}");
        // The topic detail carries its own video list, and vip 1 reads as true.
        assertEquals("b", topic.getBgImage());
        assertEquals(500, topic.getVideos().get(0).getEpgId());
        assertTrue(topic.getVideos().get(0).isVip());
    }

    @Test
    public void updateAnswerOrNullBody() throws Exception {
        UpdateInfo info = (UpdateInfo) parse(new UpdateInfoParser(), "{\"isupdate\":true,\"version_code\":200,\"version_name\":\"2.0\","
                + "\"size\":\"12\",\"update_log\":\"修复\",\"update_url\":\"http://update.example/tv.apk\",\"mode\":2,\"extra\":[1]}");
        assertTrue(info.isUpdate());
        assertEquals("http://update.example/tv.apk", info.getUpdateUrl());
        // The literal JSON null gives a null result rather than an exception.
        assertNull(parse(new UpdateInfoParser(), "null"));
    }

    @Test
    public void aBrokenAnswerIsAFailure() throws Exception {
        // JSON cut off mid-object makes the parser return null rather than throw.
        assertNull(parse(new HomeListTask(), "{\"data\":[{\"id\":"));
    }
}
