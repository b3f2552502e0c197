/*
 * Drives the whole app through the Start harness. Launching opens the splash, four seconds of
 * device time bring Home with the splash finished, and the text gathered from Home's view pager
 * must hold the served titles and tab names. It then checks how the tab row and the pager are
 * coupled: focus held on a tab moves the pager after a short wait, and paging by itself selects
 * the matching tab. Tab focus on a paused Home leaves the page as it was.
 */
package com.zalnera.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.androidtv.view.TabView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app started from its launcher reaches Home, which shows the server's recommend and category pages, one per tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class LaunchHomeTest {

    /**
     * Collects, depth first, the text of every TextView under v; other leaf views add nothing.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void launcherOpensHomeWithServerPages() throws Exception {
        Start.launch();
        assertEquals(FirstActivity.class, Start.top().getClass());
        Start.play("wait:4000");
        // Start.stack holds one controller per live activity, so a size of 1 means FirstActivity
        // was removed once it finished.
        assertEquals("the splash is finished under Home", 1, Start.stack.size());
        assertEquals(HomeActivity.class, Start.top().getClass());
        List<String> shown = new ArrayList<String>();
        texts(Start.top().findViewById(R.id.home_viewpage), shown);
        // The failure message is the whole collected list, showing what the pager did hold.
        assertTrue(shown.toString(), shown.contains("流浪地球2"));
        assertTrue(shown.toString(), shown.contains("电视剧"));
        assertTrue(shown.toString(), shown.contains("播放记录"));

        // a tab that keeps focus shows its page; a page shown otherwise only moves the highlight
        TabView tabs = (TabView) Start.top().findViewById(R.id.tv_tablayout);
        ViewPager pages = (ViewPager) Start.top().findViewById(R.id.home_viewpage);
        // Focus passes over tab 1 and stays on tab 2, so after the 500 ms wait the pager shows
        // page 2, not page 1.
        tabs.getChildAt(1).requestFocus();
        tabs.getChildAt(2).requestFocus();
        Start.play("wait:500");
        assertEquals(2, pages.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        // No tab takes focus here, yet the selected state still follows the page.
        pages.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        // a paused Home ignores tab focus
        Start.stack.get(0).pause();
        // With Home paused, focus on tab 0 leaves the pager on page 1 even after the wait.
        tabs.getChildAt(0).requestFocus();
        Start.play("wait:500");
        assertEquals(1, pages.getCurrentItem());
    }
}
