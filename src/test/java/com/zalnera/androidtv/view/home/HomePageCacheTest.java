/*
 * Fills the home cache with one tile and starts HomeActivity while every request goes to a dead
 * proxy, then checks that the recommend page shows the cached tile. It then gives HomeDataHandler
 * a server answer directly and checks that the page shows it and that the cache now holds it. The
 * system proxy properties are changed for the test and put back in finally.
 */
package com.zalnera.androidtv.view.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixraren.common.data.cms.home.Category;
import com.ixraren.common.data.cms.home.CategoryType;
import com.ixraren.common.data.cms.home.HomeLocalFactory;
import com.ixraren.common.data.cms.home.LayoutType;
import com.zalnera.androidtv.HomeActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.ActivityStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The recommend page shows the home_store cache first; the server's answer then replaces it and is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class HomePageCacheTest {

    /**
     * Every tile shares its id, type, epgId and layout, so only the title tells them apart.
     */
    private static Category tile(String title) {
        Category c = new Category();
        c.id = 200;
        c.type = CategoryType.VIDEO;
        c.title = title;
        c.epgId = 1001;
        c.layoutType = LayoutType.NORMAL;
        return c;
    }

    /**
     * Collects, depth first, the text of every home_item_title view under v, in layout order.
     */
    private static void titles(View v, List<String> out) {
        if (v.getId() == R.id.home_item_title) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                titles(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static List<String> titles(HomeMasterLayout master) {
        List<String> out = new ArrayList<String>();
        // Only the recommend page, the one HomeDataHandler.PAGE_ID names, is read.
        titles(master.mPageView.getPage(HomeDataHandler.PAGE_ID), out);
        return out;
    }

    @Test
    public void cacheFirstThenServerAnswerReplacesAndIsSaved() throws Exception {
        HomeLocalFactory cache = new HomeLocalFactory(RuntimeEnvironment.getApplication());
        // select picks the page that save writes to, so it must come before save.
        cache.select(HomeDataHandler.PAGE_ID);
        cache.save(new ArrayList<Category>(Arrays.asList(tile("缓存影片"))));
        // no server: every request fails at once, so the page keeps what the cache gave
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // The old values, saved just above, are put back in finally so later tests do not inherit
        // the dead proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");
        try {
            // Clears any activities left on the stack by earlier tests before the home screen
            // starts.
            ActivityStack.finishAll();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            HomeMasterLayout master = (HomeMasterLayout) home.findViewById(R.id.home_main_view);
            // Waits up to 200 rounds of 10 ms for the pager's adapter; the 200 ms after that lets
            // the failed requests return without changing the page.
            for (int i = 0; i < 200 && master.mPageView.getAdapter() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("缓存影片"), titles(master));

            // onSuccess runs on this thread, so the page can be read at once with no looper step.
            new HomeDataHandler(master).onSuccess(new ArrayList<Category>(Arrays.asList(tile("服务端影片"), tile("新片"))));
            assertEquals(Arrays.asList("服务端影片", "新片"), titles(master));
            // Reading the cache back shows the server's two tiles replaced the single cached one.
            ArrayList saved = cache.load(HomeDataHandler.PAGE_ID);
            assertEquals("服务端影片", ((Category) saved.get(0)).title);
            assertEquals(2, saved.size());
        } finally {
            restore("http.proxyHost", host);
            restore("http.proxyPort", port);
        }
    }

    /**
     * A property that was unset before the test is cleared rather than set, since
     * System.setProperty refuses a null value.
     */
    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
