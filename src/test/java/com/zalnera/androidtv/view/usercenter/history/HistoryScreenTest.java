/*
 * Exercises the watch-history screen under Robolectric at TV size against the VodHistoryFactory
 * table. It covers paging newest first, rows added while away appearing on resume, D-pad movement
 * and its ends, OK opening ChannelDetailActivity, edit-mode deletion and back, and the clear
 * dialog. watch fills the table before open sets up the activity, since the screen reads its rows
 * when it is created. Every test builds its own controller, checks the list through channelAt and
 * checks the table through getCount or findByChannelId.
 */
package com.zalnera.androidtv.view.usercenter.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;
import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.HistoryActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.PromptDialogView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** History screen (J1-J6): pages over channel_history, the D-pad walks the row, OK opens detail, edit deletes, clear empties. */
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
            // channelId 1000+i and vid 2000+i keep the two ids apart, so an assertion on 100x
            // proves that the channel id was used.
            h.channelId = 1000 + i;
            h.vid = 2000 + i;
            h.title = "片" + i;
            h.playPosition = 61000;
            table.add(h);
        }
    }

    private HistoryMasterLayout open(ActivityController<HistoryActivity> c) {
        // setup runs create, start and resume, so the layout has loaded its first page when this
        // returns.
        return (HistoryMasterLayout) c.setup().get().findViewById(R.id.history_layout);
    }

    private static long channelAt(HistoryHorizontalListView list, int i) {
        // Reads the adapter rather than the views, so it works for rows that are not laid out.
        return ((HistoryChannelInfo) list.getAdapter().getItem(i)).channelId;
    }

    @Test
    public void pagesOverTheWholeTableNewestFirstAndFetchingDeletesNothing() {
        watch(40);
        HistoryHorizontalListView list = open(Robolectric.buildActivity(HistoryActivity.class)).mHistoryView;
        // 16 rows per page, newest first: with 40 rows, item 0 is channel 1040; two loadMore calls
        // reach 40 with 1001 last, and the table still holds all 40.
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
        // The row added after open shows only after pause and resume, at the front because it is
        // the newest.
        c.pause().resume();
        assertEquals(2, layout.mHistoryView.getItemCount());
        assertEquals(1500, channelAt(layout.mHistoryView, 0));
    }

    private static boolean key(HistoryHorizontalListView list, int code) {
        // Sends a key press only (ACTION_DOWN); the result is whether the list handled it.
        return list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void dpadWalksTheRowToItsEndsAndOkOpensTheDetailOfThatChannel() {
        watch(8);
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class);
        HistoryHorizontalListView list = open(c).mHistoryView;
        // Fewer than 8 children means that walking right has to bring cards that are not yet laid
        // out into view.
        assertTrue("not every card is laid out", list.getChildCount() < 8);
        list.getChildAt(0).requestFocus();
        // At position 0, LEFT is not handled.
        assertFalse("left end", key(list, KeyEvent.KEYCODE_DPAD_LEFT));
        // Each RIGHT moves the position by one, and focus follows the selected card, up to
        // position 7.
        for (int i = 1; i <= 7; i++) {
            assertTrue(key(list, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertEquals(i, list.getCurrentPosition());
            assertTrue(list.getSelectedItemView().isFocused());
        }
        assertFalse("right end", key(list, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Position 7 in newest-first order is the oldest row, channel 1001, which is sent as
        // DETAIL_ID_EXTRA.
        list.getSelectedItemView().performClick();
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
        // Edit mode switches the button label to the finished text and hides the clear button.
        c.get().findViewById(R.id.usercenter_linearlayout_edit).performClick();
        assertEquals(app.getString(R.string.usercenter_finished), layout.editBtn.getText().toString());
        assertEquals(View.GONE, layout.clearLinearLayout.getVisibility());
        // Child 1 holds channel 1002 in the order 1003, 1002, 1001; OK deletes only that row and
        // starts nothing.
        list.getChildAt(1).requestFocus();
        list.getChildAt(1).performClick();
        assertEquals(2, table.getCount());
        assertNull(table.findByChannelId("1002"));
        assertEquals(1001, channelAt(list, 1));
        // Idling the main looper lets the pending relayout run before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount()); // laid out again, not frozen
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        // Back leaves edit mode and restores the edit label and the clear button.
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
        View clear = c.get().findViewById(R.id.usercenter_linearlayout_clear);
        clear.performClick();
        // Focus starts on mCancelBtn, which carries the confirming label; mConfirmBtn dismisses
        // the dialog and leaves both rows.
        PromptDialogView prompt = layout.clearDialog.getDialogLayout();
        assertEquals("确定", prompt.mCancelBtn.getText().toString());
        assertTrue(prompt.mCancelBtn.isFocused());
        prompt.mConfirmBtn.performClick(); // 取消
        assertFalse(layout.clearDialog.dialog.isShowing());
        assertEquals(2, table.getCount());

        clear.performClick();
        // The second round presses mCancelBtn: the table empties, the empty note shows and the
        // list is hidden.
        prompt.mCancelBtn.performClick();
        assertFalse(layout.clearDialog.dialog.isShowing());
        assertEquals(0, table.getCount());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.history_emptynote).getVisibility());
        assertEquals(View.GONE, layout.mHistoryView.getVisibility());
    }
}
