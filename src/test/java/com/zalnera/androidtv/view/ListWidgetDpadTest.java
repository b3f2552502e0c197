package com.zalnera.androidtv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zalnera.androidtv.view.horizontallistview.AbsHorizontalListView;
import com.zalnera.androidtv.view.horizontallistview.HorizontalScrollListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** D-pad in the horizontal list: the focused card and the selection move together, scroll past the last laid-out card, and stop at the ends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class ListWidgetDpadTest {

    private static boolean key(TvHorizontalListView list, int code) {
        return list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void dpadMovesSelectionScrollsAndStopsAtEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TvHorizontalListView list = new TvHorizontalListView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(1280, 720));
        final int[] scroll = new int[3];
        list.setScrollListener(new HorizontalScrollListener() {
            @Override
            public void onScroll(int first, int visible, int count) {
                scroll[0] = first;
                scroll[1] = visible;
                scroll[2] = count;
            }
        });
        list.setAdapter(new WidgetCards(8, new AbsHorizontalListView.LayoutParams(200, 300)));
        shadowOf(Looper.getMainLooper()).idle();
        // 1280 minus the 120 px side paddings holds five 200 px cards.
        assertEquals(5, list.getChildCount());
        list.getChildAt(0).requestFocus();

        assertFalse("left end lets focus leave", key(list, KeyEvent.KEYCODE_DPAD_LEFT));
        for (int i = 1; i <= 7; i++) {
            assertTrue(key(list, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertEquals(i, list.getCurrentPosition());
            assertTrue(list.getSelectedItemView().isFocused());
            assertEquals(i, list.getSelectedItemView().getTag());
        }
        assertEquals(7, list.getCurrentItem());
        // Scrolled by three cards, still five laid out.
        assertEquals(3, scroll[0]);
        assertEquals(5, scroll[1]);
        assertEquals(8, scroll[2]);
        assertFalse("right end lets focus leave", key(list, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(7, list.getCurrentPosition());
        assertFalse(key(list, KeyEvent.KEYCODE_DPAD_UP));
    }

    @Test
    public void dataShrinkingToNothingEmptiesTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TvHorizontalListView list = new TvHorizontalListView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(1280, 720));
        final int[] count = {8};
        list.setAdapter(new WidgetCards(8, new AbsHorizontalListView.LayoutParams(200, 300)) {
            @Override
            public int getCount() {
                return count[0];
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        count[0] = 0;
        ((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
        assertEquals(null, list.getCurrentItem());
        assertFalse(key(list, KeyEvent.KEYCODE_DPAD_RIGHT));
    }
}
