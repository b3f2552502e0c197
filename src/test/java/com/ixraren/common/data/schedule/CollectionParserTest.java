package com.ixraren.common.data.schedule;

import static com.ixraren.common.data.RecordingProxy.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live centre's schedule: past games are dropped, games running past midnight move to today. */
@RunWith(RobolectricTestRunner.class)
public class CollectionParserTest {
    private static final long HOUR = 3600000L;

    @Test
    public void scheduleDropsEndedGamesAndCarriesLiveOnesIntoToday() throws Exception {
        long now = System.currentTimeMillis();
        String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(now - 24 * HOUR));
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date(now));
        CollectionInfo info = (CollectionInfo) parse(new CollectionParser(), "<collection><id>2</id><title>赛程</title>"
                + "<sections day=\"" + yesterday + "\">" + section("1", "早场", now - 30 * HOUR, now - 28 * HOUR)
                + section("2", "夜场", now - 25 * HOUR, now + HOUR) + "</sections>"
                + "<sections day=\"" + today + "\">" + section("3", "晚场", now + 2 * HOUR, now + 4 * HOUR) + "</sections>"
                + "</collection>");
        assertEquals("赛程", info.title);
        assertEquals(1, info.days.size());
        DaySchedule day = (DaySchedule) info.days.get(0);
        assertEquals(today, day.day);
        assertEquals(2, day.sections.size());
        Section live = (Section) day.sections.get(0);
        assertEquals("[足球]夜场", live.title);
        assertTrue(live.live);
        Section next = (Section) day.sections.get(1);
        assertFalse(next.live);
        assertEquals("中超", next.catalog.title);
        assertEquals("3003", next.stream.channelId);
        assertTrue(next.stream.isPay);
        assertEquals("未开始", next.stream.status);
    }

    @Test
    public void aBrokenAnswerIsAFailure() throws Exception {
        assertNull(parse(new CollectionParser(), "<collection><id>2</id><sections day=\"20240101\">"));
    }

    private static String section(String id, String title, long start, long end) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return "<section><id>" + id + "</id><title>[足球]" + title + "</title><start_time>" + f.format(new Date(start))
                + "</start_time><end_time>" + f.format(new Date(end)) + "</end_time><catalog><id>1</id><title>中超</title></catalog>"
                + "<stream><id>9</id><title>直播</title><channel_id>300" + id + "</channel_id><ispay>1</ispay><status>未开始</status>"
                + "</stream></section>";
    }
}
