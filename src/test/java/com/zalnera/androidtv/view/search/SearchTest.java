/*
 * Drives the search screen through its on-screen keys against a RecordingProxy, which is given
 * canned XML for URL fragments, then reads what the result list and the no-result view show and
 * which search_smart.api requests were sent. setUp registers answers for the keywords A and AB
 * before building the activity, so the first key click already has a reply. tearDown destroys the
 * activity before stopping the proxy. Answers arrive asynchronously, so every check first waits
 * with proxy.waitFor, and requests are checked by index in the order they were sent.
 */
package com.zalnera.androidtv.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.ixraren.common.data.RecordingProxy;
import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.SearchActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Search screen (J11-J14): keys change the keyword, each change searches page 1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class SearchTest {
    private RecordingProxy proxy;
    private ActivityController<SearchActivity> controller;

    @Before
    public void setUp() throws Exception {
        proxy = new RecordingProxy().start();
        // The answer for A holds two videos, 501 (not VIP) and 502 (VIP); because of the trailing
        // &, the fragment is not contained in a k=AB URL.
        proxy.answer("&k=A&", "<vlist><count>2</count><page_count>1</page_count><countInPage>2</countInPage>"
                + "<v><vid>501</vid><title>阿甘正传</title><vip>0</vip></v>"
                + "<v><vid>502</vid><title>爱情公寓</title><vip>1</vip></v></vlist>");
        // An empty list (count 0) for AB, which is what makes the no-result view appear.
        proxy.answer("&k=AB&", "<vlist><count>0</count><page_count>0</page_count><countInPage>0</countInPage></vlist>");
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        proxy.stop();
    }

    @Test
    public void keywordChangeSearchesPage1AndEmptyAnswerShowsNoResult() throws Exception {
        SearchActivity activity = controller.get();
        final SearchMasterLayout layout = (SearchMasterLayout) activity.findViewById(R.id.search_layout);
        final View noResult = activity.findViewById(R.id.search_noresult);

        // Keys are found by their view tag; clicking A appends it to the empty keyword and starts
        // a search.
        layout.findViewWithTag("A").performClick();
        proxy.waitFor("results for A", () -> layout.mSearchView.results.size() == 2);
        // The first request asks for page s=1 with c=16 for keyword A.
        assertTrue(proxy.asked("search_smart.api").get(0).contains("&c=16&s=1&k=A&"));
        assertEquals("A", ((TextView) activity.findViewById(R.id.search_keyword)).getText().toString());
        assertEquals(View.VISIBLE, layout.mSearchView.getVisibility());
        // With results shown, the no-result view stays hidden.
        assertEquals(View.GONE, noResult.getVisibility());

        // B extends the keyword to AB, whose answer is empty.
        layout.findViewWithTag("B").performClick();
        proxy.waitFor("no result for AB", () -> noResult.getVisibility() == View.VISIBLE);
        assertTrue(proxy.asked("search_smart.api").get(1).contains("&s=1&k=AB&"));
        // The list is either INVISIBLE or GONE here; the check only rules out VISIBLE.
        assertTrue(layout.mSearchView.getVisibility() != View.VISIBLE);

        // delete drops the last character, giving A again; this sends a third request on page 1
        // rather than reusing the earlier results.
        layout.findViewWithTag("delete").performClick();
        proxy.waitFor("results for A again", () -> layout.mSearchView.results.size() == 2);
        assertEquals(View.VISIBLE, layout.mSearchView.getVisibility());
        assertTrue(proxy.asked("search_smart.api").get(2).contains("&s=1&k=A&"));
    }

    @Test
    public void keywordOfTwoWordsIsUrlEncoded() throws Exception {
        // The reply is registered only under the percent-encoded keyword, with the space sent as
        // %20, so results appear only if the request encodes it that way.
        proxy.answer("&k=%E9%98%BF%E7%94%98%20A&", "<vlist><count>1</count><page_count>1</page_count><countInPage>1</countInPage>"
                + "<v><vid>501</vid><title>阿甘正传</title><vip>0</vip></v></vlist>");
        final SearchMasterLayout layout = (SearchMasterLayout) controller.get().findViewById(R.id.search_layout);
        // Setting the keyword field and calling keywordChanged directly skips the keys, so a
        // keyword with a space and non-ASCII letters can be tried.
        layout.mSearchView.keyword = "阿甘 A";
        layout.keywordChanged();
        proxy.waitFor("results for 阿甘 A", () -> layout.mSearchView.results.size() == 1);
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextLoad() throws Exception {
        // Only page 1 of C is answered; count 40 and page_count 3 tell the list that more pages
        // exist, so loading more asks for s=2, which gets no answer.
        proxy.answer("&s=1&k=C&", "<vlist><count>40</count><page_count>3</page_count><countInPage>1</countInPage>"
                + "<v><vid>503</vid><title>成龙</title><vip>0</vip></v></vlist>");
        SearchMasterLayout layout = (SearchMasterLayout) controller.get().findViewById(R.id.search_layout);
        final SearchHorizontalListView list = layout.mSearchView;
        layout.findViewWithTag("C").performClick();
        proxy.waitFor("page 1", () -> list.results.size() == 1);
        list.onLoadMore(); // page 2 is not served
        // The progress bar going GONE marks the end of the failed load.
        proxy.waitFor("page 2 failed", () -> list.progressBar.getVisibility() == View.GONE);
        list.onLoadMore();
        // Three requests in all: page 1, the failed page 2 and the retry.
        proxy.waitFor("page asked again", () -> proxy.asked("search_smart.api").size() == 3);
        // The retry asks for s=2 again, not s=3, so a failed page does not advance the page
        // counter.
        assertTrue(proxy.asked("search_smart.api").get(2).contains("&s=2&k=C&"));
    }

    @Test
    public void okOnResultOpensItsDetail() throws Exception {
        final SearchMasterLayout layout = (SearchMasterLayout) controller.get().findViewById(R.id.search_layout);
        layout.findViewWithTag("A").performClick();
        // The click needs a laid-out child, so the wait is on child views, not on the data.
        proxy.waitFor("results laid out", () -> layout.mSearchView.getChildCount() > 0);
        layout.mSearchView.getChildAt(0).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), started.getComponent().getClassName());
        // The first result's vid 501 is passed on as the detail id.
        assertEquals(501, started.getIntExtra("DETAIL_ID_EXTRA", 0));
    }
}
