/*
 * Checks the favourites screen against its VodStoreFactory table: paging newest first without
 * deleting rows, OK opening a detail with an int id, edit-mode deletion of one row, and the clear
 * dialog. favour writes the rows with replace before the controller from setUp is set up, so the
 * screen loads them when it is created. vidAt reads positions straight from the adapter.
 */
package com.zalnera.androidtv.view.usercenter.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.ixraren.common.data.db.store.ChannelStoreItem;
import com.ixraren.common.data.db.store.VodStoreFactory;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.StoreActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Favourites screen (J7): pages over channel_store; OK opens detail; edit deletes; clear empties. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class StoreScreenTest {
    private VodStoreFactory table;
    private ActivityController<StoreActivity> c;

    @Before
    public void setUp() {
        table = new VodStoreFactory(RuntimeEnvironment.getApplication());
        c = Robolectric.buildActivity(StoreActivity.class);
    }

    private StoreMasterLayout favour(int n) {
        for (int i = 1; i <= n; i++) {
            ChannelStoreItem item = new ChannelStoreItem();
            // vids 3001 to 3000+n are written in ascending order, so the last one written, with
            // the highest vid, is listed first.
            item.vid = 3000 + i;
            item.title = "藏" + i;
            table.replace(item);
        }
        return (StoreMasterLayout) c.setup().get().findViewById(R.id.store_layout);
    }

    private static int vidAt(StoreHorizontalListView list, int i) {
        return ((ChannelStoreItem) list.getAdapter().getItem(i)).vid;
    }

    @Test
    public void pagesOverTheWholeTableNewestFirstAndFetchingDeletesNothing() {
        StoreHorizontalListView list = favour(40).mStoreView;
        // 16 on the first page, and 16 + 16 + 8 = 40 after two loads, running from 3040 down to
        // 3001.
        assertEquals(16, list.getItemCount());
        list.onLoadMore();
        list.onLoadMore();
        assertEquals(40, list.getItemCount());
        assertEquals(3040, vidAt(list, 0));
        assertEquals(3001, vidAt(list, 39));
        assertEquals(40, table.getCount());
    }

    @Test
    public void okOpensTheDetailWithAnIntId() {
        StoreHorizontalListView list = favour(2).mStoreView;
        list.getChildAt(0).requestFocus();
        // With two rows, child 0 is the newest, vid 3002.
        list.getChildAt(0).performClick();
        Intent started = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(3002, started.getIntExtra("DETAIL_ID_EXTRA", 0));
    }

    @Test
    public void okInEditModeDeletesOnlyThatRow() {
        StoreMasterLayout layout = favour(3);
        StoreHorizontalListView list = layout.mStoreView;
        c.get().findViewById(R.id.usercenter_linearlayout_edit).performClick();
        list.getChildAt(0).requestFocus();
        // Child 0 is 3003 in the order 3003, 3002, 3001; in edit mode OK deletes just that row,
        // and the list then starts at 3002.
        list.getChildAt(0).performClick();
        assertEquals(2, table.getCount());
        assertNull(table.findFirst("vid", "3003"));
        assertEquals(3002, vidAt(list, 0));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void clearConfirmEmptiesTheTableAndShowsTheEmptyNote() {
        StoreMasterLayout layout = favour(2);
        c.get().findViewById(R.id.usercenter_linearlayout_clear).performClick();
        // mCancelBtn is the button that carries out the clear, as on the history screen.
        layout.clearDialog.getDialogLayout().mCancelBtn.performClick();
        assertEquals(0, table.getCount());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.store_emptynote).getVisibility());
    }
}
