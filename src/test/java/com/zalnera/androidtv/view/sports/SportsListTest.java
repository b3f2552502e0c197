/*
 * Covers the sports category tiles and the sports list grid: tile clicks, playing a plain item or
 * opening a collection's episode dialog, building the property filter from chosen tags, paging,
 * and D-pad moves. The first two tests take their data from VendorServer. The others start the
 * RecordingProxy and answer list.api with canned XML. openList starts SportsDetailActivity with a
 * list id and name and waits until the grid has children. Every wait goes through proxy.waitFor,
 * even in the tests where VendorServer serves the data.
 */
package com.zalnera.androidtv.view.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixraren.common.data.RecordingProxy;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.SportsCategoryActivity;
import com.zalnera.androidtv.SportsDetailActivity;
import com.zalnera.androidtv.tvplayer.player.PlayParams;
import com.zalnera.androidtv.tvplayer.player.TVPlayerActivity;
import com.zalnera.androidtv.view.TabView;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubserver.VendorServer;

/** Sports categories and lists (special_sports.md J8-J15): tiles, the grid, its filters, paging, play and collections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class SportsListTest {
    private final RecordingProxy proxy = new RecordingProxy();
    private ActivityController<?> controller;
    /**
     * Set when a test starts the proxy, so that tearDown stops only a proxy that was started.
     */
    private boolean proxyStarted;

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        if (proxyStarted) {
            proxy.stop();
        }
    }

    /**
     * Opens the list for epgId under the name 足球 and returns the grid once at least one card is
     * laid out.
     */
    private SportsDetailGridView openList(int epgId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportsDetailActivity.class)
                .putExtra("LIST_ID_EXTRA", epgId).putExtra("LIST_NAME_EXTRA", "足球");
        controller = Robolectric.buildActivity(SportsDetailActivity.class, intent).setup();
        final SportsDetailGridView grid = (SportsDetailGridView) controller.get().findViewById(R.id.sports_detail_gridview);
        proxy.waitFor("grid", () -> grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void categoryTileOpensTheSportsListOfItsCategory() throws Exception {
        VendorServer.start();
        controller = Robolectric.buildActivity(SportsCategoryActivity.class).setup();
        final ViewGroup scroll = (ViewGroup) controller.get().findViewById(R.id.sports_top_hscroller);
        proxy.waitFor("tiles", () -> scroll.getChildCount() > 0);

        ViewGroup tiles = (ViewGroup) scroll.getChildAt(0);
        // The first child of the scroller holds the two category tiles.
        assertEquals(2, tiles.getChildCount());
        assertTrue("the first tile takes focus", tiles.getChildAt(0).isFocused());
        // The second tile opens the list with its category's id and name.
        tiles.getChildAt(1).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SportsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(502, started.getIntExtra("LIST_ID_EXTRA", 0));
        assertEquals("篮球", started.getStringExtra("LIST_NAME_EXTRA"));
    }

    @Test
    public void plainItemPlaysAndCollectionOpensItsEpisodeDialog() throws Exception {
        VendorServer.start();
        SportsDetailGridView grid = openList(501);

        // The first card is a plain item and starts the player with its own video id.
        grid.getChildAt(0).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(TVPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5001", ((PlayParams) started.getSerializableExtra("params")).videoId);

        // The third card is a collection: it opens a dialog instead of the player, and its
        // episodes load into the dialog's gallery.
        grid.getChildAt(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        final SportsSelectNotNumberGallery episodes = (SportsSelectNotNumberGallery) dialog.findViewById(R.id.select_gallery);
        proxy.waitFor("episodes", () -> episodes.getAdapter() != null);
        ViewGroup page = (ViewGroup) episodes.getChildAt(0);
        // The first page of the gallery shows four episodes.
        assertEquals(4, page.getChildCount());
        // the order button reverses the episodes; an episode plays in the collection
        dialog.findViewById(R.id.select_order).performClick();
        // The page is read again after the order button is clicked, before checking the first
        // entry.
        page = (ViewGroup) episodes.getChildAt(0);
        assertEquals("第4轮 天津津门虎vs河南", ((TextView) page.getChildAt(0).findViewById(R.id.select_item_title)).getText().toString());
        page.getChildAt(0).performClick();
        // Playing an episode passes the collection id 5003 as channelId and the episode's own id
        // as videoId.
        PlayParams params = (PlayParams) shadowOf(controller.get()).getNextStartedActivity().getSerializableExtra("params");
        assertEquals("5003", params.channelId);
        assertEquals("5003004", params.videoId);
    }

    /**
     * Two filter groups, 赛事 (id 2) and 类型 (id 4), each with two tags, plus two videos; page_count
     * 2 leaves one more page to load. Every list.api request in these tests gets this same answer.
     */
    private static final String LIST = "<vlist><count>3</count><page_count>2</page_count><page>"
            + "<p id=\"2\" title=\"赛事\"><item id=\"21\" title=\"中超\"/><item id=\"22\" title=\"英超\"/></p>"
            + "<p id=\"4\" title=\"类型\"><item id=\"41\" title=\"集锦\"/><item id=\"42\" title=\"回放\"/></p>"
            + "<v><vid>7001</vid><title>甲</title><catalog>中超</catalog><vt>3</vt><vip>0</vip>"
            + "<props><prop typeid=\"2\" title=\"中超\"/></props></v>"
            + "<v><vid>7002</vid><title>乙</title><catalog>英超</catalog><vt>3</vt><vip>1</vip><props></props></v>"
            + "</page></vlist>";

    @Test
    public void chosenTagsBuildTheFilterAndReloadPageOne() throws Exception {
        proxy.start();
        proxyStarted = true;
        proxy.answer("list.api", LIST);
        openList(501);
        TabView tabs = (TabView) controller.get().findViewById(R.id.tv_tablayout);

        // Tab 0, chip 1 is 英超 (22); tab 1, chip 0 is 集锦 (41).
        choose(tabs, 0, 1);
        choose(tabs, 1, 0);
        List<String> asked = proxy.asked("list.api");
        // The first load plus one reload per choice gives three requests.
        assertEquals(3, asked.size());
        // With no tag chosen, property is empty.
        assertTrue(asked.get(0), asked.get(0).contains("&s=1&showproperty=1&property=&"));
        // Each chosen id is followed by a comma, in tab order, so 22, then 22,41,; every reload
        // goes back to s=1.
        assertTrue(asked.get(1), asked.get(1).contains("&s=1&showproperty=1&property=22,&"));
        assertTrue(asked.get(2), asked.get(2).contains("&type=501&c=16&s=1&showproperty=1&property=22,41,&"));
        // Each tab's text becomes the tag chosen on it.
        assertEquals("英超", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("集锦", ((TextView) tabs.getChildAt(1)).getText().toString());
    }

    /** Opens filter tab `tab` and picks its chip `chip`, then waits for the reload. */
    private void choose(TabView tabs, int tab, int chip) throws Exception {
        // Counting requests first lets the wait detect the reload that this choice causes.
        final int before = proxy.asked("list.api").size();
        tabs.getChildAt(tab).performClick();
        // The chips are in the latest dialog; the first child of its content view holds them in
        // order.
        ViewGroup chips = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) chips.getChildAt(0)).getChildAt(chip).performClick();
        proxy.waitFor("reload", () -> proxy.asked("list.api").size() > before);
    }

    @Test
    public void loadMoreStopsAtTheLastPage() throws Exception {
        proxy.start();
        proxyStarted = true;
        proxy.answer("list.api", LIST);
        final SportsDetailGridView grid = openList(501);
        final SportsDetailMasterView master = (SportsDetailMasterView) controller.get().findViewById(R.id.sports_detail_master);

        // Page 2 is requested, and its two videos are added to page 1's two, four in all.
        grid.onLoadMore();
        proxy.waitFor("page 2", () -> master.gridViewdata.size() == 4);
        // With page 2 of page_count 2 loaded, another load must not request anything.
        grid.onLoadMore();
        // The sleep and the idle give a stray request time to appear before the count.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> asked = proxy.asked("list.api");
        // Only the s=1 and s=2 requests were made.
        assertEquals(2, asked.size());
        assertTrue(asked.get(1), asked.get(1).contains("&s=2&"));
    }

    private static boolean key(SportsDetailGridView grid, int code) {
        // Returns whether the grid handled the key.
        return grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    /** OK on the grid: the video id of the card it plays. */
    private String ok(SportsDetailGridView grid) {
        // The grid acts on the key-up of DPAD_CENTER.
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        return ((PlayParams) shadowOf(controller.get()).getNextStartedActivity().getSerializableExtra("params")).videoId;
    }

    @Test
    public void dpadMovesAlongTheGridAndOkPlaysTheSelectedCard() throws Exception {
        proxy.start();
        proxyStarted = true;
        // Six cards, vids 7000 to 7005, on a single page.
        StringBuilder list = new StringBuilder("<vlist><count>6</count><page_count>1</page_count><page>");
        for (int vid = 7000; vid <= 7005; vid++) {
            list.append("<v><vid>" + vid + "</vid><title>片</title><vt>3</vt><vip>0</vip><props></props></v>");
        }
        proxy.answer("list.api", list.append("</page></vlist>").toString());
        SportsDetailGridView grid = openList(501);
        // Fewer than six children are laid out, so moving right has to go past what is on screen.
        assertTrue("not every card is laid out", grid.getChildCount() < 6);
        grid.requestFocus();
        // With focus on the grid, the first card is selected.
        assertEquals("7000", ok(grid));

        assertFalse("the grid's one row is its bottom row", key(grid, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(key(grid, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("7001", ok(grid));
        // Four more moves reach the sixth card, 7005.
        for (int i = 2; i <= 5; i++) {
            assertTrue(key(grid, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertFalse("last column", key(grid, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("7005", ok(grid));
    }
}
