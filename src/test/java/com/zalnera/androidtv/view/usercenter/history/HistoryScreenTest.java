package com.zalnera.androidtv.view.usercenter.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;
import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.HistoryActivity;
import com.zalnera.androidtv.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** History screen (J1-J6): pages over channel_history, OK opens detail, edit deletes, clear empties. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class HistoryScreenTest {
    private Context app;
    private VodHistoryFactory table;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        table = new VodHistoryFactory(app);
    }

    /** Rows for channels 1001..1000+n, added oldest first (as the player would). */
    private void watch(int n) {
        for (int i = 1; i <= n; i++) {
            HistoryChannelInfo h = new HistoryChannelInfo();
            h.channelId = 1000 + i;
            h.vid = 2000 + i;
            h.title = "片" + i;
            h.playPosition = 61000;
            table.add(h);
        }
    }

    private HistoryMasterLayout open(ActivityController<HistoryActivity> c) {
        return (HistoryMasterLayout) c.setup().get().findViewById(R.id.history_layout);
    }

    private static long channelAt(HistoryHorizontalListView list, int i) {
        return ((HistoryChannelInfo) list.getAdapter().getItem(i)).channelId;
    }

    @Test
    public void pagesOverTheWholeTableNewestFirstAndFetchingDeletesNothing() {
        watch(40);
        HistoryHorizontalListView list = open(Robolectric.buildActivity(HistoryActivity.class)).mHistoryView;
        assertEquals(16, list.getItemCount());
        assertEquals(1040, channelAt(list, 0));
        list.onLoadMore();
        list.onLoadMore();
        assertEquals(40, list.getItemCount());
        assertEquals(1001, channelAt(list, 39));
        assertEquals(40, table.getCount());
    }

    @Test
    public void historyWrittenDuringPlaybackShowsOnResume() {
        watch(1);
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class);
        HistoryMasterLayout layout = open(c);
        HistoryChannelInfo h = new HistoryChannelInfo();
        h.channelId = 1500;
        table.add(h);
        c.pause().resume();
        assertEquals(2, layout.mHistoryView.getItemCount());
        assertEquals(1500, channelAt(layout.mHistoryView, 0));
    }

    @Test
    public void okOpensTheDetailOfThatChannel() {
        watch(2);
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class);
        HistoryHorizontalListView list = open(c).mHistoryView;
        list.getChildAt(1).requestFocus();
        list.getChildAt(1).performClick();
        Intent started = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1001, started.getIntExtra("DETAIL_ID_EXTRA", 0));
    }

    @Test
    public void okInEditModeDeletesOnlyThatRowAndBackLeavesEditMode() {
        watch(3);
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class);
        HistoryMasterLayout layout = open(c);
        HistoryHorizontalListView list = layout.mHistoryView;
        c.get().findViewById(R.id.usercenter_linearlayout_edit).performClick();
        assertEquals(app.getString(R.string.usercenter_finished), layout.editBtn.getText().toString());
        assertEquals(View.GONE, layout.clearLinearLayout.getVisibility());
        list.getChildAt(1).requestFocus();
        list.getChildAt(1).performClick();
        assertEquals(2, table.getCount());
        assertNull(table.findByChannelId("1002"));
        assertEquals(1001, channelAt(list, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount()); // laid out again, not frozen
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        c.get().onBackPressed();
        assertEquals(false, layout.isEditing());
        assertEquals(app.getString(R.string.usercenter_edit), layout.editBtn.getText().toString());
        assertEquals(View.VISIBLE, layout.clearLinearLayout.getVisibility());
    }

    @Test
    public void clearConfirmEmptiesTheTableAndShowsTheEmptyNote() {
        watch(2);
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class);
        HistoryMasterLayout layout = open(c);
        c.get().findViewById(R.id.usercenter_linearlayout_clear).performClick();
        layout.clearDialog.getDialogLayout().mCancelBtn.performClick();
        assertEquals(0, table.getCount());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.history_emptynote).getVisibility());
        assertEquals(View.GONE, layout.mHistoryView.getVisibility());
    }
}
