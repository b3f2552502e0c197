package com.zalnera.androidtv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zalnera.androidtv.view.gridview.TwoWayAbsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** D-pad in the two-row grid: the selection moves by rows and columns and the selected card is reported (framed). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class GridWidgetDpadTest {

    private static boolean key(TvGridView grid, int code) {
        return grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void dpadMovesByRowsAndColumnsAndReportsTheSelectedCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TvGridView grid = new TvGridView(activity);
        activity.setContentView(grid, new ViewGroup.LayoutParams(1280, 720));
        grid.setItemWidth(259);
        grid.setItemHeight(172);
        grid.setAdapter(new WidgetCards(11, new TwoWayAbsListView.LayoutParams(259, 172)));
        grid.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        // The first card is reported once laid out with focus.
        assertEquals(0, grid.focusedIndex);
        assertSame(grid.getChildAt(0), grid.focusedItemView);

        assertTrue(key(grid, KeyEvent.KEYCODE_DPAD_DOWN));
        assertSame(grid.getChildAt(1), grid.focusedItemView);
        assertFalse("bottom row", key(grid, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(key(grid, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(3, grid.focusedItemView.getTag());
        assertTrue(key(grid, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(2, grid.focusedItemView.getTag());
        // Walk right past the visible columns: the grid scrolls and keeps reporting.
        for (int i = 0; i < 4; i++) {
            assertTrue(key(grid, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals(10, grid.focusedItemView.getTag());
        assertSame(grid.getChildAt(grid.focusedIndex), grid.focusedItemView);
        assertFalse("last column", key(grid, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(10, grid.focusedItemView.getTag());
    }
}
