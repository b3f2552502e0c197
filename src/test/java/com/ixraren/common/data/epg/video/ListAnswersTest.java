/*
 * Runs the XML catalogue parsers on inline answers: the video list, search, tag list and sports
 * property list. The shared V element holds one complete video so several tests can repeat it, and
 * each test checks the counts, ordering or nested structures read back, plus null for a truncated
 * document.
 */
package com.ixraren.common.data.epg.video;

import static com.ixraren.common.data.RecordingProxy.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixraren.common.data.epg.property.PropertyVideoList;
import com.ixraren.common.data.epg.property.PropertyVideoListParser;
import com.ixraren.common.data.epg.property.SportsItemInfo;
import com.ixraren.common.data.epg.tag.Tag;
import com.ixraren.common.data.epg.tag.TagListParser;
import com.ixraren.common.data.search.SearchParser;
import com.ixraren.common.data.search.SearchResult;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalogue answers of the list, filter, search and sports-list screens. */
@RunWith(RobolectricTestRunner.class)
public class ListAnswersTest {
    /**
     * One video with every field the asserts read; vip 1 is expected as true and type 2 as the int
     * 2.
     */
    private static final String V = "<v><vid>1001</vid><title>山河</title><imgurl>http://img.example/1.jpg</imgurl>"
            + "<vsTitle>12</vsTitle><vsValue>3</vsValue><vt>3</vt><type>2</type><vip>1</vip></v>";

    @Test
    public void listPageReadsCountsAndVideos() throws Exception {
        VideoListResult r = (VideoListResult) parse(new VideoListParser(),
                "<vlist><count>40</count><page_count>3</page_count><countInPage>16</countInPage>" + V + V + "</vlist>");
        assertEquals(40, r.count);
        assertEquals(3, r.pageCount);
        // items holds what the document contains, two copies of V, not the 16 that countInPage
        // announces.
        assertEquals(2, r.items.size());
        VideoItem v = (VideoItem) r.items.get(0);
        assertEquals(1001, v.vid);
        assertEquals("山河", v.title);
        assertEquals(2, v.type);
        assertTrue(v.vip);
    }

    @Test
    public void searchWithoutHitsGivesAnEmptyList() throws Exception {
        SearchResult r = (SearchResult) parse(new SearchParser(), "<vlist><count>0</count><countInPage>0</countInPage></vlist>");
        // No v elements gives an empty list, not null.
        assertEquals(0, r.items.size());
        r = (SearchResult) parse(new SearchParser(), "<vlist><count>1</count><countInPage>1</countInPage>" + V + "</vlist>");
        assertEquals("http://img.example/1.jpg", ((VideoItem) r.items.get(0)).imgUrl);
    }

    @Test
    public void tagsAreReadInOrder() throws Exception {
        ArrayList tags = (ArrayList) parse(new TagListParser(), "<tags><tag><name>古装</name></tag><tag><name>武侠</name></tag></tags>");
        // Index 1 is the second tag in document order.
        assertEquals("武侠", ((Tag) tags.get(1)).name);
    }

    @Test
    public void sportsListReadsFilterGroupsAndVideoProperties() throws Exception {
        PropertyVideoList r = (PropertyVideoList) parse(new PropertyVideoListParser(),
                "<vlist><count>1</count><page_count>1</page_count><page><p id=\"3\" title=\"赛事\"><item id=\"31\" title=\"英超\"/>"
                + "<item id=\"32\" title=\"西甲\"/></p><v><vid>7</vid><title>集锦</title><catalog>足球</catalog><vt>22</vt>"
                + "<vip>0</vip><props><prop typeid=\"2\" title=\"英超\"/></props></v></page></vlist>");
        // Filter groups sit in p elements inside page; the second item of the first group is 西甲.
        assertEquals("西甲", r.pages.get(0).items.get(1).title);
        SportsItemInfo v = (SportsItemInfo) r.videos.get(0);
        // vt 22 lands in videoType2, and each prop element becomes an entry of properties.
        assertEquals(22, v.videoType2);
        assertEquals("英超", v.properties.get(0).title);
    }

    @Test
    public void aBrokenAnswerIsAFailure() throws Exception {
        // An unclosed document yields null.
        assertNull(parse(new VideoListParser(), "<vlist><count>40</count><countInPage>16"));
    }
}
