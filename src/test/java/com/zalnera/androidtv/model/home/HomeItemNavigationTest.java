/*
 * Checks where each home tile sends the user. A tile is built by HomeLayoutFactory from either a
 * fixed HomeItemInfo code or a server Category, then initialised against a bare Robolectric
 * activity. The intent that activity then starts is compared by component class name and by
 * extras. Fixed codes must open their screen with no extras, server tiles carry their ids as
 * extras, and a tile with nothing to open starts no activity; one of those cases also shows a
 * not-found toast.
 */
package com.zalnera.androidtv.model.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixraren.common.data.cms.home.Category;
import com.ixraren.common.data.cms.home.CategoryType;
import com.zalnera.androidtv.AboutActivity;
import com.zalnera.androidtv.AccountSettingActivity;
import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.ChaseActivity;
import com.zalnera.androidtv.HistoryActivity;
import com.zalnera.androidtv.ListActivity;
import com.zalnera.androidtv.PlaySettingActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.SpecialCategoryActivity;
import com.zalnera.androidtv.SpecialDetailActivity;
import com.zalnera.androidtv.SportsLiveCenterActivity;
import com.zalnera.androidtv.StoreActivity;
import com.zalnera.androidtv.UserSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Which screen each home tile opens (home.md §1a). */
@RunWith(RobolectricTestRunner.class)
public class HomeItemNavigationTest {
    /**
     * One plain activity, created once per test instance, plays the home screen; every tile starts
     * its screen from it.
     */
    private final Activity home = Robolectric.buildActivity(Activity.class).create().get();

    /**
     * getNextStartedActivity takes the oldest started intent off the shadow's queue and gives null
     * when there is none, so a tile that opens nothing yields null here.
     */
    private Intent open(HomeItem item) {
        item.init(home);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Sets only the four Category fields that the factory's choice depends on in these cases, then
     * opens the tile made from it.
     */
    private Intent openServerTile(int id, CategoryType type, int epgId, String title) {
        Category c = new Category();
        c.id = id;
        c.type = type;
        c.epgId = epgId;
        c.title = title;
        return open(HomeLayoutFactory.createItem(c));
    }

    private static void assertOpens(Class<?> target, Intent intent) {
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void fixedTilesOpenTheirScreensByCode() {
        // codes[i] must open targets[i]; for example 303 opens StoreActivity and 404 opens
        // AboutActivity.
        int[] codes = {301, 302, 303, 401, 402, 403, 404};
        Class<?>[] targets = {HistoryActivity.class, ChaseActivity.class, StoreActivity.class, PlaySettingActivity.class,
                UserSettingActivity.class, AccountSettingActivity.class, AboutActivity.class};
        for (int i = 0; i < codes.length; i++) {
            HomeItemInfo info = new HomeItemInfo();
            info.type = codes[i];
            info.layout = HomeLayout.COMMON;
            Intent intent = open(HomeLayoutFactory.createItem(info));
            assertOpens(targets[i], intent);
            // Fixed screens get no id, so any extra here would mean a server tile's branch was
            // taken.
            assertNull(intent.getExtras());
        }
    }

    @Test
    public void serverTilesOpenByContentTypeWithTheirIds() {
        // With type VIDEO and epgId 0, id 101 opens the history screen while id 104 below opens
        // nothing, so for this type the tile id, not only the content type, picks the target.
        assertOpens(HistoryActivity.class, openServerTile(101, CategoryType.VIDEO, 0, "播放记录"));

        Intent detail = openServerTile(102, CategoryType.HOMEVIDEO, 1002, "流浪地球2");
        assertOpens(ChannelDetailActivity.class, detail);
        assertEquals(1002, detail.getIntExtra("DETAIL_ID_EXTRA", 0));
        assertNull(openServerTile(104, CategoryType.VIDEO, 0, "无id"));

        Intent special = openServerTile(106, CategoryType.SPCIAL, 11, "科幻大片");
        assertOpens(SpecialDetailActivity.class, special);
        assertEquals(11, special.getIntExtra("SPECIAL_ID_EXTRA", 0));

        Intent list = openServerTile(1, CategoryType.CATEGORY, 2, "电视剧");
        assertOpens(ListActivity.class, list);
        assertEquals(2, list.getIntExtra("LIST_ID_EXTRA", 0));
        assertEquals("电视剧", list.getStringExtra("LIST_NAME_EXTRA"));

        // channel 9998 (R.string.channel) sends the sports tile to the live centre
        assertOpens(SportsLiveCenterActivity.class, openServerTile(6, CategoryType.CATEGORY, 5, "体育"));
        assertOpens(SpecialCategoryActivity.class, openServerTile(7, CategoryType.CATEGORY, -1, "专题"));

        // A CATEGORY tile with epgId 0 matches none of the cases above: no activity starts, and
        // the not-found string is toasted instead.
        assertNull(openServerTile(8, CategoryType.CATEGORY, 0, "未知"));
        assertEquals(home.getString(R.string.http_notfound), ShadowToast.getTextOfLatestToast());
    }
}
