/*
 * Exercises the local SQLite factories under Robolectric: VodHistoryFactory's cap of 100 rows, its
 * single row per channel and its newest-first paging, then the opening of a version-1 database,
 * which must keep the old history rows and leave the DACLocalFactory table usable.
 */
package com.ixraren.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixraren.common.data.db.dac.DACLocalFactory;
import com.ixraren.common.data.db.dac.DacFailedEntry;
import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local tables: row limits, one row per video, pages newest first, the schema upgrade. */
@RunWith(RobolectricTestRunner.class)
public class LocalFactoryTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void historyKeepsTheNewest100RowsAndOneRowPerChannel() {
        VodHistoryFactory history = new VodHistoryFactory(app);
        for (int i = 1; i <= 101; i++) history.add(history(i));
        // Re-adding channel 50 replaces its row and moves it to the front instead of adding
        // another row; channel 1, the oldest of the 101 added, is the one dropped.
        history.add(history(50));
        assertEquals(100, history.getCount());
        assertNull(history.findByChannelId("1"));
        assertEquals(50L, ((HistoryChannelInfo) history.getPage(0).get(0)).channelId);
        // Newest first the rows run 50, then 101 down to 51, then 49 down to 2, so the four read
        // at 96 are channels 5, 4, 3 and 2.
        assertEquals(4, history.getPage(96).size());
        assertEquals(2L, ((HistoryChannelInfo) history.getPage(96).get(3)).channelId);
    }

    @Test
    public void upgradeFromVersion1KeepsHistoryAndAddsTheDacTable() {
        app.deleteDatabase("pptv_atv.db");
        File file = app.getDatabasePath("pptv_atv.db");
        file.getParentFile().mkdirs();
        // The old schema is built by hand at version 1, so the next factory open has to upgrade it
        // in place.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("create table channel_history(_id integer primary key,channelid bigint,title varchar,imgurl varchar,"
                + "sloturl varchar,vid bigint,subtitle varchar,playposition int,ctime integer)");
        old.execSQL("insert into channel_history(channelid,title,vid,playposition) values(9,'旧片',90,1000)");
        old.setVersion(1);
        old.close();

        HistoryChannelInfo kept = new VodHistoryFactory(app).findByChannelId("9");
        assertEquals("旧片", kept.title);
        assertEquals(1000L, kept.playPosition);
        // siteId has no column in the old table, so it comes back null while the old title and
        // position survive.
        assertNull(kept.siteId);
        DACLocalFactory dac = new DACLocalFactory(app);
        dac.addIfAbsent(failed("http://stats.example/1.html?a"));
        // An entry with the same message as a stored one is not added again.
        dac.addIfAbsent(failed("http://stats.example/1.html?a"));
        assertEquals(1, dac.getAll().size());
    }

    private static HistoryChannelInfo history(int channel) {
        HistoryChannelInfo h = new HistoryChannelInfo();
        h.channelId = channel;
        h.vid = channel * 10;
        h.title = "片" + channel;
        return h;
    }

    private static DacFailedEntry failed(String url) {
        DacFailedEntry e = new DacFailedEntry();
        e.setMsg(url);
        return e;
    }
}
