package com.zalnera.androidtv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.zalnera.androidtv.base.ItemInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tab bar: a focused tab is reported once as the new page; a page change from outside only highlights. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class TabSelectionTest {

    @Test
    public void focusReportsOnceAndTabSelectedDoesNotLoopBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabView tabs = new TabView(activity);
        activity.setContentView(tabs);
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        items.add(new ItemInfo("推荐"));
        items.add(new ItemInfo("电影"));
        items.add(new ItemInfo("电视剧"));
        tabs.createView(items);
        final List<Integer> changes = new ArrayList<Integer>();
        final List<String> clicks = new ArrayList<String>();
        final List<Integer> corrected = new ArrayList<Integer>();
        tabs.setSelectChanngeListener(new OnChangeListener() {
            @Override
            public void onChange(int index) {
                changes.add(index);
            }
        });
        tabs.setClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                clicks.add(position + "");
            }
        });
        tabs.setTabViewCorrectSelectedListener(new OnTabSelectedListener() {
            @Override
            public void tabSelected(int tabId) {
                corrected.add(tabId);
            }
        });

        tabs.getChildAt(1).requestFocus();
        tabs.getChildAt(2).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Passing over tab 1 reports nothing; only the tab that keeps focus is reported.
        assertEquals(List.of(2), changes);
        assertTrue(tabs.getChildAt(2).isSelected());

        tabs.tabSelected(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(2), changes);
        assertEquals(List.of(0), corrected);
        assertTrue(tabs.getChildAt(0).isSelected());

        tabs.getChildAt(1).performClick();
        assertEquals(List.of("1"), clicks);
        assertEquals("电影", ((TabItemView) tabs.getChildAt(1)).getText().toString());
    }

    @Test
    public void pausedTabBarReportsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabView tabs = new TabView(activity);
        activity.setContentView(tabs);
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        items.add(new ItemInfo("a"));
        items.add(new ItemInfo("b"));
        tabs.createView(items);
        final List<Integer> changes = new ArrayList<Integer>();
        tabs.setSelectChanngeListener(new OnChangeListener() {
            @Override
            public void onChange(int index) {
                changes.add(index);
            }
        });
        tabs.getChildAt(1).requestFocus();
        tabs.autoFocusStop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(changes.isEmpty());
    }
}
