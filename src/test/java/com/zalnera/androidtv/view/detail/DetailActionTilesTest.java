/*
 * Builds DetailMainMetroView for hand-made VodDetail objects inside a ChannelDetailActivity and
 * reads the labels of its tiles. It checks which action tiles a category and episode count give,
 * how a site with episodes adds a source tile, and that the follow and favourite tiles write their
 * state and read it back. Each labels call builds a new view, so a changed label there shows the
 * state was stored, not just drawn.
 */
package com.zalnera.androidtv.view.detail;

import static org.junit.Assert.assertEquals;

import com.ixraren.common.data.vod.detail.Episode;
import com.ixraren.common.data.vod.detail.Playlink;
import com.ixraren.common.data.vod.detail.Site;
import com.ixraren.common.data.vod.detail.VodDetail;
import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.model.detail.DetailDataManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The action tiles of the detail page: which appear per category, and the follow/favourite toggles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class DetailActionTilesTest {
    private ChannelDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        // The factories are process-wide statics; each test has a fresh database.
        for (String name : new String[] {"chaseFactory", "storeFactory", "historyFactory"}) {
            // These fields are static, so set(null, null) clears them with no instance; the
            // activity built next then makes new ones.
            Field f = DetailDataManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        activity = Robolectric.buildActivity(ChannelDetailActivity.class).setup().get();
    }

    /**
     * Playlink ids are the vid, then "0", then the number; for example 32101 and 32102 for vid 321
     * with two episodes.
     */
    static VodDetail detail(String vid, int cataId, int episodes) {
        VodDetail d = new VodDetail();
        d.setVid(vid);
        d.setTitle("t" + vid);
        d.setCataId(cataId);
        List links = new ArrayList();
        for (int i = 1; i <= episodes; i++) {
            Playlink p = new Playlink();
            p.setId(vid + "0" + i);
            p.setTitle("" + i);
            links.add(p);
        }
        d.setPlaylinks(links);
        return d;
    }

    private DetailMainMetroView tiles(VodDetail d) {
        DetailMainMetroView metro = new DetailMainMetroView(activity);
        metro.setData(d);
        return metro;
    }

    private List<String> labels(VodDetail d) {
        DetailMainMetroView metro = tiles(d);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < metro.getChildCount(); i++) {
            out.add(((DetailMainControlView) metro.getChildAt(i)).getText());
        }
        return out;
    }

    @Test
    public void seriesGetsEpisodeSelectAndFollow() {
        // cataId 21 with three episodes adds episode select and follow after play.
        assertEquals(Arrays.asList("播放", "选集", "追剧"), labels(detail("21", 21, 3)));
    }

    @Test
    public void filmAndSeriesWithoutEpisodesGetFavourite() {
        assertEquals(Arrays.asList("播放", "收藏"), labels(detail("1", 1, 1)));
        // cataId 22 with no playlinks gets the same tiles as a one-episode film.
        assertEquals(Arrays.asList("播放", "收藏"), labels(detail("22", 22, 0)));
    }

    @Test
    public void virtualSourceTileNamesTheSiteWithEpisodes() {
        // The detail has no playlinks of its own; site 1 has no episodes and site 7 has one. So
        // episode select comes back, and the source tile names site 7 with a display name rather
        // than its title.
        VodDetail d = detail("7", 22, 0);
        Site empty = new Site();
        empty.setSiteId("1");
        empty.setTitle("youku");
        Site qq = new Site();
        qq.setSiteId("7");
        qq.setTitle("qq");
        Episode e = new Episode();
        e.setVid("71");
        e.setTitle("1");
        qq.setEpisodes(new ArrayList(Arrays.asList(e)));
        d.setSites(new ArrayList(Arrays.asList(empty, qq)));
        assertEquals(Arrays.asList("播放", "选集", "腾讯视频", "追剧"), labels(d));
    }

    @Test
    public void followToggleWritesAndReadsBack() {
        VodDetail d = detail("321", 21, 2);
        // Index 2 is the follow tile, after play and episode select.
        DetailMainControlView follow = (DetailMainControlView) tiles(d).getChildAt(2);
        follow.performClick();
        assertEquals("已追剧", follow.getText());
        // A fresh view also shows the followed label, so the click reached the store.
        assertEquals(Arrays.asList("播放", "选集", "已追剧"), labels(d));

        follow.performClick();
        assertEquals("追剧", follow.getText());
        assertEquals(Arrays.asList("播放", "选集", "追剧"), labels(d));
    }

    @Test
    public void favouriteToggleWritesAndReadsBack() {
        VodDetail d = detail("11", 1, 1);
        // For a one-episode film, index 1 is the favourite tile.
        DetailMainControlView store = (DetailMainControlView) tiles(d).getChildAt(1);
        store.performClick();
        assertEquals("已收藏", store.getText());
        assertEquals(Arrays.asList("播放", "已收藏"), labels(d));

        store.performClick();
        // A second click removes the favourite, as a fresh view shows.
        assertEquals(Arrays.asList("播放", "收藏"), labels(d));
    }
}
