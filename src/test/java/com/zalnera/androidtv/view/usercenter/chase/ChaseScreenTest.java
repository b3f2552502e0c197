/*
 * Checks the followed-series screen against its VodChaseFactory table under Robolectric: paging
 * newest first, OK opening a detail with an int id, and the clear dialog emptying the table. setUp
 * builds a fresh table handle and an unstarted activity controller. follow inserts the rows before
 * setting up the activity, so the screen loads them when it is created.
 */
package com.zalnera.androidtv.view.usercenter.chase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.ixraren.common.data.db.chase.ChaseEntry;
import com.ixraren.common.data.db.chase.VodChaseFactory;
import com.zalnera.androidtv.ChaseActivity;
import com.zalnera.androidtv.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Follow screen (J8): pages over channel_chase; OK opens detail; clear empties the table. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class ChaseScreenTest {
    private VodChaseFactory table;
    private ActivityController<ChaseActivity> c;

    @Before
    public void setUp() {
        table = new VodChaseFactory(RuntimeEnvironment.getApplication());
        c = Robolectric.buildActivity(ChaseActivity.class);
    }

    /**
     * Adds n entries with vids 4001 to 4000+n in ascending order, so the newest entry has the
     * highest vid.
     */
    private ChaseMasterLayout follow(int n) {
        for (int i = 1; i <= n; i++) {
            ChaseEntry e = new ChaseEntry();
            e.vid = 4000 + i;
            e.title = "剧" + i;
            e.updateIndex = "更新至" + i + "集";
            table.add(e);
        }
        return (ChaseMasterLayout) c.setup().get().findViewById(R.id.chase_layout);
    }

    @Test
    public void pagesOverTheWholeTableNewestFirst() {
        ChaseHorizontalListView list = follow(40).mChaseView;
        // The first page holds 16; two more loads bring 16 + 16 + 8 = 40, newest first, and the
        // table keeps all 40 rows.
        assertEquals(16, list.getItemCount());
        list.onLoadMore();
        list.onLoadMore();
        assertEquals(40, list.getItemCount());
        assertEquals(4040, ((ChaseEntry) list.getAdapter().getItem(0)).vid);
        assertEquals(40, table.getCount());
    }

    @Test
    public void okOpensTheDetailWithAnIntId() {
        ChaseHorizontalListView list = follow(1).mChaseView;
        list.getChildAt(0).requestFocus();
        list.getChildAt(0).performClick();
        // The single entry's vid, 4001, arrives as an int extra and is read with getIntExtra.
        assertEquals(4001, shadowOf(c.get()).getNextStartedActivity().getIntExtra("DETAIL_ID_EXTRA", 0));
    }

    @Test
    public void clearConfirmEmptiesTheTableAndShowsTheEmptyNote() {
        ChaseMasterLayout layout = follow(2);
        c.get().findViewById(R.id.usercenter_linearlayout_clear).performClick();
        // The dialog button held in mCancelBtn is the one that carries out the clear.
        layout.clearDialog.getDialogLayout().mCancelBtn.performClick();
        assertEquals(0, table.getCount());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.chase_emptynote).getVisibility());
    }
}
