/*
 * Drives the sports live-centre activity under Robolectric at a 1280x720 TV configuration and
 * checks its day tabs, its match cards and their status line, what a click on a card starts, and
 * the refresh button. Each test builds the activity through open, which waits until the gallery
 * has an adapter, then reads cards by day page and index through card and text. Two tests serve
 * their own collection XML through a RecordingProxy, built from section and yesterdayAt; the first
 * test starts VendorServer instead. tearDown pauses, stops and destroys the activity, and stops
 * the proxy only when a test has stored one in the field.
 */
package com.zalnera.androidtv.view.sports.livecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixraren.common.data.RecordingProxy;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.SportsLiveCenterActivity;
import com.zalnera.androidtv.tvplayer.player.PlayParams;
import com.zalnera.androidtv.tvplayer.player.TVPlayerActivity;
import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.view.TabView;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubserver.VendorServer;

/** Live centre (special_sports.md J16-J18, J21): day tabs over pages of match cards, their status, OK and refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class LiveCentreTest {
    /**
     * One minute in milliseconds; every time offset here is a multiple of it, e.g. 24 * 60 * MIN
     * is one day.
     */
    private static final long MIN = 60000L;
    private ActivityController<SportsLiveCenterActivity> controller;
    private RecordingProxy proxy;

    @After
    public void tearDown() throws Exception {
        // Runs after every test, so each test must have called open; only the tests that serve
        // their own schedule set the proxy field, hence the null check.
        controller.pause().stop().destroy();
        if (proxy != null) {
            proxy.stop();
        }
    }

    /**
     * The day pages load after setup returns, so this polls through the given proxy until the
     * gallery's adapter appears; callers can then index pages and cards.
     */
    private SportsLiveCenterGallery open(RecordingProxy waiter) throws Exception {
        controller = Robolectric.buildActivity(SportsLiveCenterActivity.class).setup();
        final SportsLiveCenterGallery gallery =
                (SportsLiveCenterGallery) controller.get().findViewById(R.id.sports_livecenter_gallery);
        waiter.waitFor("day pages", () -> gallery.getAdapter() != null);
        return gallery;
    }

    private static SportsLiveCenterMetroItemView card(SportsLiveCenterGallery gallery, int day, int i) {
        // Day 0 is the first tab; i counts the cards of that page's metro view in display order.
        return (SportsLiveCenterMetroItemView) gallery.getItemView(day).getScrollView().getMetroView().getChildAt(i);
    }

    private static String text(SportsLiveCenterMetroItemView card, int id) {
        // Trimmed so that assertions don't depend on padding spaces in the bound text.
        return ((TextView) card.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void standInScheduleShowsDayTabsCardsAndOkOnALiveMatchPlaysIt() throws Exception {
        VendorServer.start();
        SportsLiveCenterGallery gallery = open(new RecordingProxy());

        TabView tabs = gallery.getTabView();
        // Seven day tabs; the first carries a fixed label, and the second the weekday name of now
        // plus one day, as AppNavigation formats it.
        assertEquals(7, tabs.getChildCount());
        assertEquals("今天", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(AppNavigation.getWeekdayName(new Date(System.currentTimeMillis() + 24 * 60 * MIN)),
                ((TextView) tabs.getChildAt(1)).getText().toString());
        SportsLiveCenterMetroItemView live = null;
        ViewGroup today = gallery.getItemView(0).getScrollView().getMetroView();
        // Finds today's card by its home team rather than by position, since the order comes from
        // the served schedule; if several match, the last one wins.
        for (int i = 0; i < today.getChildCount(); i++) {
            if ("山东泰山".equals(text(card(gallery, 0, i), R.id.sports_livecenter_item_game_homeTeam))) {
                live = card(gallery, 0, i);
            }
        }
        live.performClick();
        // A click on a live card starts the player activity with a PlayParams whose channelId is
        // the match's channel.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(TVPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("300155", ((PlayParams) started.getSerializableExtra("params")).channelId);

        // refresh: the days are fetched again and the pages rebuilt
        Object before = gallery.getAdapter();
        // Refresh must fetch again and swap in a new adapter; the wait checks both for a different
        // adapter and for a built first page, otherwise the tab count below could be read
        // mid-rebuild.
        controller.get().findViewById(R.id.tv_status_livecenter_refresh).performClick();
        new RecordingProxy().waitFor("reload", () -> gallery.getAdapter() != before && gallery.getItemView(0) != null);
        assertNotSame(before, gallery.getAdapter());
        assertEquals(7, gallery.getTabView().getChildCount());
    }

    @Test
    public void statusIsPlayingAboutToStartOrNotStartedAndYesterdaysRunningMatchIsCarriedOver() throws Exception {
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // The proxy answers any request containing collection? with three sections: yesterday,
        // today and an empty tomorrow.
        proxy = new RecordingProxy().start();
        // Yesterday holds one match from 23:00 that runs until an hour from now and one that ended
        // at 11:00; today holds matches that began 10 minutes ago, begin in 10 minutes and begin
        // in 120 minutes.
        proxy.answer("collection?", "<collection><id>2</id><title>直播</title>"
                + "<sections day=\"" + day.format(new Date(now - 24 * 60 * MIN)) + "\">"
                + section("第1轮 甲 vs 乙", yesterdayAt(23, 0), now + 60 * MIN, "1")
                + section("第2轮 丙 vs 丁", yesterdayAt(10, 0), yesterdayAt(11, 0), "2") + "</sections>"
                + "<sections day=\"" + day.format(new Date(now)) + "\">"
                + section("第3轮 戊 vs 己", now - 10 * MIN, now + 60 * MIN, "3")
                + section("第4轮 庚 vs 辛", now + 10 * MIN, now + 100 * MIN, "4")
                + section("第5轮 壬 vs 癸", now + 120 * MIN, now + 200 * MIN, "5") + "</sections>"
                + "<sections day=\"" + day.format(new Date(now + 24 * 60 * MIN)) + "\"></sections></collection>");
        SportsLiveCenterGallery gallery = open(proxy);

        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        int status = R.id.sports_livecenter_item_time_and_status;
        // Four cards on today's page: the three matches of today plus yesterday's running match,
        // carried over to the front; the match that ended yesterday is dropped.
        assertEquals(4, gallery.getItemView(0).getScrollView().getMetroView().getChildCount());
        assertEquals("甲", text(card(gallery, 0, 0), R.id.sports_livecenter_item_game_homeTeam));
        // A carried-over card puts the yesterday label before its start time.
        assertEquals("昨天23:00 直播中", text(card(gallery, 0, 0), status));
        // Status by start time against now: a match that started 10 minutes ago reads as playing,
        // one 10 minutes ahead as about to start, one 120 minutes ahead as not started.
        assertEquals(hm.format(new Date(now - 10 * MIN)) + " 直播中", text(card(gallery, 0, 1), status));
        assertEquals(hm.format(new Date(now + 10 * MIN)) + " 即将开始", text(card(gallery, 0, 2), status));
        assertEquals(hm.format(new Date(now + 120 * MIN)) + " 未开始", text(card(gallery, 0, 3), status));
        // The empty tomorrow section still yields page 1, with a single card whose game field
        // shows the no-matches text.
        assertEquals("暂无赛事", text(card(gallery, 1, 0), R.id.sports_livecenter_item_game));

        // OK plays only a match that is on
        card(gallery, 0, 3).performClick();
        // The not-started card starts nothing; the running carried-over card starts the player on
        // channel 1.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        card(gallery, 0, 0).performClick();
        assertEquals("1", ((PlayParams) shadowOf(controller.get()).getNextStartedActivity()
                .getSerializableExtra("params")).channelId);
    }

    @Test
    public void aCatalogWithASpaceLeavesTheTurnAndTeams() throws Exception {
        long now = System.currentTimeMillis();
        proxy = new RecordingProxy().start();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // One today section with a match whose catalog title is replaced by the opening words of
        // the match title, which contain a space; the yesterday section is empty.
        proxy.answer("collection?", "<collection><id>2</id><title>直播</title><sections day=\""
                + day.format(new Date(now - 24 * 60 * MIN)) + "\"></sections><sections day=\"" + day.format(new Date(now)) + "\">"
                + section("NBA 常规赛第5轮 湖人 vs 凯尔特人", now + 120 * MIN, now + 200 * MIN, "5").replace("中超", "NBA 常规赛")
                + "</sections></collection>");
        SportsLiveCenterGallery gallery = open(proxy);
        // The round and the home team are still read out correctly despite the space in the
        // leading catalog words.
        assertEquals("第5轮", text(card(gallery, 0, 0), R.id.sports_livecenter_item_turn));
        assertEquals("湖人", text(card(gallery, 0, 0), R.id.sports_livecenter_item_game_homeTeam));
    }

    private static long yesterdayAt(int h, int m) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        // Formats yesterday as yyyyMMdd and parses it back to get local midnight, then adds the
        // clock time: yesterdayAt(23, 0) is that midnight plus 1380 minutes.
        return f.parse(f.format(new Date(System.currentTimeMillis() - 24 * 60 * MIN))).getTime() + (h * 60 + m) * MIN;
    }

    private static String section(String title, long start, long end, String channel) {
        SimpleDateFormat t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The section id, stream id and channel_id all take the channel value, which is what a
        // click sends as channelId; the catalog title is fixed and ispay is 0.
        return "<section><id>" + channel + "</id><title>" + title + "</title><start_time>" + t.format(new Date(start))
                + "</start_time><end_time>" + t.format(new Date(end)) + "</end_time><catalog><id>1</id><title>中超</title>"
                + "</catalog><stream><id>" + channel + "</id><title>直播</title><channel_id>" + channel
                + "</channel_id><ispay>0</ispay></stream></section>";
    }
}
