/*
 * Runs the detail, episode-list and recommendation parsers on inline XML. A detail exposes its
 * playlink2 entries as episodes when it has them and otherwise the episodes of its first virtual
 * site; EpisodeListParser filters by the site id it is built with, and recommendations get
 * absolute image URLs.
 */
package com.ixraren.common.data.vod.detail;

import static com.ixraren.common.data.RecordingProxy.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixraren.common.data.epg.video.VideoItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail page's answers: the detail, a site's episodes and the recommendations. */
@RunWith(RobolectricTestRunner.class)
public class DetailAnswersTest {

    @Test
    public void detailWithPlaylinksListsThemAsEpisodes() throws Exception {
        VodDetail d = (VodDetail) parse(new VodDetailParser(), "<v><vid>500</vid><title>长安</title><type>2</type><vt>3</vt>"
                + "<cataId>2</cataId><year>2020</year><area>内地</area><director>甲</director><act>乙</act><content>简介</content>"
                + "<vip>1</vip><infoId>i5</infoId><video_list><playlink2 id=\"501\" title=\"1\"/><playlink2 id=\"502\" title=\"2\"/>"
                + "</video_list></v>");
        // The vid is kept as a string.
        assertEquals("500", d.getVid());
        assertEquals("长安", d.getTitle());
        assertTrue(d.isVip());
        List episodes = d.getEpisodes();
        assertEquals(2, episodes.size());
        // Playlink episodes are this package's VideoItem, named in full because the import refers
        // to the epg.video one.
        assertEquals("502", ((com.ixraren.common.data.vod.detail.VideoItem) episodes.get(1)).getId());
    }

    @Test
    public void detailWithoutPlaylinksTakesTheFirstSitesEpisodes() throws Exception {
        VodDetail d = (VodDetail) parse(new VodDetailParser(), "<v><vid>600</vid><title>外站</title><virtual>"
                + "<site title=\"甲站\" siteid=\"3\" total=\"1\"><episode vid=\"61\" title=\"1\" url=\"http://s.example/61\" extid=\"e61\"/></site>"
                + "</virtual></v>");
        assertTrue(d.hasVirtualSource());
        // With no video_list, the first site that has episodes, id 3, supplies them as Episode
        // objects carrying their extid.
        assertEquals("3", d.getFirstSiteWithEpisodes().getSiteId());
        assertEquals("e61", ((Episode) d.getEpisodes().get(0)).getExtId());
    }

    @Test
    public void episodeListKeepsOnlyTheAskedSite() throws Exception {
        List episodes = (List) parse(new EpisodeListParser("3"), "<sites><site siteid=\"3\"><episode vid=\"1\" title=\"1\" url=\"u1\" extid=\"x\"/>"
                + "</site><site siteid=\"4\"><episode vid=\"2\" title=\"1\" url=\"u2\" extid=\"y\"/></site></sites>");
        // Of sites 3 and 4, only site 3's episode is kept.
        assertEquals(1, episodes.size());
        assertEquals("u1", ((Episode) episodes.get(0)).getUrl());
    }

    @Test
    public void recommendationsPointAtTheImageHost() throws Exception {
        RecommendResult r = (RecommendResult) parse(new RecommendParser(),
                "<r><items><item><id>77</id><title>相似</title><coverPic>a/b.jpg</coverPic></item></items></r>");
        VideoItem item = (VideoItem) r.getItems().get(0);
        assertEquals(77, item.vid);
        // The relative coverPic a/b.jpg is joined to the image host; these items are the imported
        // epg VideoItem.
        assertEquals("http://img24.vodimages.example/a/b.jpg", item.imgUrl);
    }
}
