/*
 * Opens ListActivity for list id 3 against a RecordingProxy that answers list.api with pages of
 * posters and answers the tag dimensions with fixed tags. It checks the request URLs for the first
 * page, later pages and a tag reload, the retry of a failed page, D-pad focus from a poster to the
 * tabs, and that reopening a tab whose tag load was backed out of shows that tab's own tags. The
 * posters field sets the page size before open, and a test that opens leaves controller set so
 * that tearDown ends the activity before the proxy stops.
 */
package com.zalnera.androidtv.view.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.ixraren.common.data.RecordingProxy;
import com.zalnera.androidtv.ListActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.Start;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.TabItemView;
import java.net.URLEncoder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Category list: load, paging, tag filter (J3-J7) and the tag dialog's reopen slip (list.md §6). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class CategoryListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RecordingProxy proxy;
    private ActivityController<ListActivity> controller;
    private ListHorizontalListView list;
    private ListMasterLayout layout;
    /**
     * Posters per page answered by list.api; open also waits for this many items.
     */
    private int posters = 2; // a page's size

    @Before
    public void setUp() throws Exception {
        proxy = new RecordingProxy().start();
        // Tab 0 reads the two catalog tags and tab 1 the four area tags, as the dialog counts in
        // the tests show.
        proxy.answer("dimension=catalog", "<tags><tag><name>喜剧</name></tag><tag><name>动作</name></tag></tags>");
        proxy.answer("dimension=area", "<tags><tag><name>内地</name></tag><tag><name>香港</name></tag><tag><name>美国</name></tag><tag><name>日本</name></tag></tags>");
    }

    @After
    public void tearDown() throws Exception {
        // The activity is taken down before the proxy stops, so no late request reaches a stopped
        // server.
        if (controller != null) controller.pause().stop().destroy();
        proxy.stop();
    }

    /**
     * One list.api answer: the given page_count, and size posters with vids from 100 up, titles
     * 片0, 片1 and so on, and vip alternating 0 and 1.
     */
    static String page(int pageCount, int size) {
        StringBuilder sb = new StringBuilder("<vlist><count>40</count><page_count>" + pageCount
                + "</page_count><countInPage>" + size + "</countInPage>");
        for (int i = 0; i < size; i++) {
            sb.append("<v><vid>" + (100 + i) + "</vid><title>片" + i + "</title><vsTitle>12</vsTitle>"
                    + "<vsValue>3</vsValue><vt>3</vt><type>1</type><vip>" + (i % 2) + "</vip></v>");
        }
        return sb.append("</vlist>").toString();
    }

    private void open(int titleRes, int pageCount) throws Exception {
        proxy.answer("list.api", page(pageCount, posters));
        // The title string changes the request: the VIP title adds vip=1 and the show title adds
        // vt=21, as the tests below check.
        Intent intent = new Intent(app, ListActivity.class).putExtra("LIST_ID_EXTRA", 3)
                .putExtra("LIST_NAME_EXTRA", app.getString(titleRes));
        controller = Robolectric.buildActivity(ListActivity.class, intent).setup();
        list = (ListHorizontalListView) controller.get().findViewById(R.id.list_listview);
        layout = (ListMasterLayout) controller.get().findViewById(R.id.list_layout);
        // Page 1 arrives off the main thread, so open waits until its posters are in the list.
        proxy.waitFor("page 1", () -> list.items.size() == posters);
    }

    private Dialog tagDialogShowing(int children) throws Exception {
        // Waits until the latest dialog's content is a TagMetroView with the given number of
        // children, the all tag counted as one.
        proxy.waitFor("tags shown", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            ViewGroup content = (ViewGroup) d.findViewById(android.R.id.content);
            return content.getChildAt(0) instanceof TagMetroView
                    && ((ViewGroup) content.getChildAt(0)).getChildCount() == children;
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void vipLoadSendsTabFiltersAndModeAndPagesStopAtPageCount() throws Exception {
        open(R.string.title_vip, 2);
        String first = proxy.asked("list.api").get(0);
        String vipTag = URLEncoder.encode(app.getString(R.string.title_vip_default), "UTF-8");
        // Page 1 carries type=3, the list id put in the intent, s=1 as the page number, the
        // default VIP tag URL-encoded, and an empty order.
        assertTrue(first, first.contains("&type=3&c=16&s=1&tag=" + vipTag + "||&order=&"));
        assertTrue(first, first.endsWith("&vip=1"));
        assertFalse(first, first.contains("vt=21"));

        list.onLoadMore();
        proxy.waitFor("page 2", () -> list.items.size() == 4);
        assertTrue(proxy.asked("list.api").get(1).contains("&s=2&"));
        // With page_count 2 a third onLoadMore sends nothing; the 200 ms sleep gives a wrongly
        // sent request time to show up.
        list.onLoadMore(); // page_count is 2: no third request
        Thread.sleep(200);
        assertEquals(2, proxy.asked("list.api").size());
        assertEquals(4, list.adapter.getCount());
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        open(R.string.title_movie, 3);
        // From here, requests containing &s=2& get no answer, while page 1 is already loaded.
        proxy.answer("&s=2&", null); // page 2 is not served (404)
        list.onLoadMore();
        // The failure shows up as the http_fail toast.
        proxy.waitFor("page 2 failed", () -> app.getString(R.string.http_fail).equals(ShadowToast.getTextOfLatestToast()));
        proxy.answer("&s=2&", page(3, posters));
        list.onLoadMore();
        proxy.waitFor("page 2", () -> list.items.size() == 4);
        // The third request asks for page 2 again, so the failed page was not skipped for page 3.
        assertTrue(proxy.asked("list.api").get(2).contains("&s=2&"));
    }

    @Test
    public void choosingTagReloadsFromPage1() throws Exception {
        open(R.string.title_show, 3);
        // The show title adds vt=21 to the request.
        assertTrue(proxy.asked("list.api").get(0).endsWith("&vt=21"));
        list.onLoadMore();
        proxy.waitFor("page 2", () -> list.items.size() == 4);

        // onClick with position 0 opens the tag dialog of tab 0.
        layout.onClick(null, 0);
        Dialog dialog = tagDialogShowing(3); // "all" + two tags
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // Choosing a tag closes the dialog at once.
        assertFalse(dialog.isShowing());
        // The reload is the third request, and it replaces the four posters with page 1's two.
        proxy.waitFor("reload", () -> proxy.asked("list.api").size() == 3 && list.items.size() == 2);
        String reload = proxy.asked("list.api").get(2);
        // The tag chosen is child 1, the first after all; it goes into the filter, and the page
        // goes back to s=1.
        assertTrue(reload, reload.contains("&s=1&tag=" + URLEncoder.encode("喜剧", "UTF-8") + "||&order=&"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tabs' text as wide as on the box
    public void upFromAPosterFocusesTheTabAboveIt() throws Exception {
        // Must be set before open, which answers with this many posters and waits for them.
        posters = 4; // the last one lies below the status bar's search entry
        open(R.string.title_movie, 1);
        Start.stack.add(controller); // Start.key plays the system's part: an unhandled D-pad key moves the focus
        try {
            Start.key(KeyEvent.KEYCODE_DPAD_DOWN); // from the window's first focus (搜索) to a tab
            Start.key(KeyEvent.KEYCODE_DPAD_DOWN);
            // After two down keys, focus sits on a poster in the list.
            assertTrue(list.findFocus() instanceof ListItemView);
            while (list.getFocusedChild() != list.getChildAt(posters - 1)) Start.key(KeyEvent.KEYCODE_DPAD_RIGHT); // to the last poster
            Start.key(KeyEvent.KEYCODE_DPAD_UP);
            // Up from the last poster must land on a tab, not on the search entry above it.
            assertTrue(String.valueOf(list.getRootView().findFocus()), list.getRootView().findFocus() instanceof TabItemView);
        } finally {
            // Start.stack is static, so the controller is taken off even when an assertion fails.
            Start.stack.clear();
        }
    }

    @Test
    public void reopeningTabAfterBackingOutOfItsLoadFetchesItsTags() throws Exception {
        open(R.string.title_movie, 1);
        layout.onClick(null, 0);
        // Dismissed once tab 0's catalog tags have been shown.
        tagDialogShowing(3).dismiss(); // tab 0's tags are cached
        layout.onClick(null, 1);
        // Back is pressed on the dialog while it still waits for the area tags.
        ShadowDialog.getLatestDialog().onBackPressed(); // backed out while area tags load
        // Opening tab 1 again must load its own tags rather than show tab 0's cached ones.
        layout.onClick(null, 1);
        // "all" + the four area tags, not the cached catalog tags, in rows of four
        ViewGroup tags = (ViewGroup) ((ViewGroup) tagDialogShowing(5).findViewById(android.R.id.content)).getChildAt(0);
        RelativeLayout.LayoutParams fifth = (RelativeLayout.LayoutParams) tags.getChildAt(4).getLayoutParams();
        // With four tags in a row, the fifth child, index 4, starts row two: left margin 0 and top
        // margin a third of TvApplication.cardHeight.
        assertEquals(0, fifth.leftMargin);
        assertEquals(TvApplication.cardHeight / 3, fifth.topMargin);
    }
}
