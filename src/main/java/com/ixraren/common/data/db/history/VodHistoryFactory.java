/*
 * Stores HistoryChannelInfo rows in the SQLite table channel_history through the LocalFactoryBase
 * hooks, and adds lookup and deletion by channelid. add deletes any row with the same channelid
 * before inserting, so each channel keeps one row. The newest write gets the highest _id, which is
 * also the order column. parseCursor is shared by the base-class reader and findByChannelId, so
 * both build identical objects. add, deleteByChannelId and clear post code 301 through Notifier.
 */
package com.ixraren.common.data.db.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixraren.common.data.LocalFactoryBase;
import com.ixraren.common.data.util.Notifier;

public class VodHistoryFactory extends LocalFactoryBase {
    public VodHistoryFactory(Context context) {
        super(context);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists channel_history(_id integer primary key,channelid bigint,title varchar,imgurl varchar,sloturl varchar,vid bigint,subtitle varchar,playposition int,ctime integer,siteid varchar)");
    }

    /**
     * Reads the cursor's current row by column name, so every column from createTable must be
     * present. getColumnIndex gives -1 for a missing name.
     */
    private static HistoryChannelInfo parseCursor(Cursor c) {
        HistoryChannelInfo channelInfo = new HistoryChannelInfo();
        channelInfo.id = c.getInt(c.getColumnIndex("_id"));
        channelInfo.ctime = c.getLong(c.getColumnIndex("ctime"));
        channelInfo.vid = c.getInt(c.getColumnIndex("vid"));
        channelInfo.channelId = c.getLong(c.getColumnIndex("channelid"));
        channelInfo.subtitle = c.getString(c.getColumnIndex("subtitle"));
        channelInfo.playPosition = c.getInt(c.getColumnIndex("playposition"));
        channelInfo.title = c.getString(c.getColumnIndex("title"));
        channelInfo.imgUrl = c.getString(c.getColumnIndex("imgurl"));
        channelInfo.slotUrl = c.getString(c.getColumnIndex("sloturl"));
        channelInfo.siteId = c.getString(c.getColumnIndex("siteid"));
        return channelInfo;
    }

    public static void addSiteIdColumn(SQLiteDatabase db) {
        // SQLite rejects ADD COLUMN for a name that already exists. This therefore fails on a
        // table made by the current createTable, which already has siteid.
        db.execSQL("ALTER TABLE channel_history ADD COLUMN siteid varchar");
    }

    public final HistoryChannelInfo findByChannelId(String channelId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // A null or empty id returns null without opening the database.
        if (channelId == null || "".equals(channelId)) {
            return null;
        }
        try {
            db = this.dbHelper.getReadableDatabase();
            // Only the first matching row is read. Because add keeps one row per channelid, there
            // is normally at most one.
            cursor = db.rawQuery(String.format("select * from %s where channelid=?", new Object[]{"channel_history"}), new String[]{channelId});
            if (cursor != null && cursor.moveToFirst()) {
                return parseCursor(cursor);
            }
        } finally {
            // The finally block closes the cursor and the database on both the found and not-found
            // paths, and also when parseCursor throws.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return null;
    }

    @Override
    protected final Object fromCursor(Cursor c) {
        return parseCursor(c);
    }

    @Override
    protected final String getTableName() {
        return "channel_history";
    }

    public final void deleteByChannelId(long channelId) {
        SQLiteDatabase db = null;
        try {
            db = this.dbHelper.getReadableDatabase();
            // Posts 301 only after the delete statement succeeds. The database is closed in
            // finally either way.
            db.execSQL(String.format("delete from %s where channelid=?", new Object[]{"channel_history"}), new Long[]{Long.valueOf(channelId)});
            Notifier.post(Integer.valueOf(301));
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    @Override
    protected final void writeRow(SQLiteDatabase db, Object entry) {
        String sql = "insert into channel_history(_id,channelid,title,imgurl,sloturl,vid,subtitle,playposition,ctime,siteid) values(?,?,?,?,?,?,?,?,?,?)";
        Object[] args = new Object[10];
        // Null lets SQLite assign _id, so the entry's id field is never written.
        args[0] = null;
        args[1] = Long.valueOf(((HistoryChannelInfo) entry).channelId);
        args[2] = ((HistoryChannelInfo) entry).title;
        args[3] = ((HistoryChannelInfo) entry).imgUrl;
        args[4] = ((HistoryChannelInfo) entry).slotUrl;
        args[5] = Integer.valueOf(((HistoryChannelInfo) entry).vid);
        args[6] = ((HistoryChannelInfo) entry).subtitle;
        args[7] = Long.valueOf(((HistoryChannelInfo) entry).playPosition);
        args[8] = Long.valueOf(((HistoryChannelInfo) entry).ctime);
        args[9] = ((HistoryChannelInfo) entry).siteId;
        db.execSQL(sql, args);
    }

    public final void add(HistoryChannelInfo info) {
        // Removing the old row for this channelid before inserting keeps one row per channel.
        // Example: re-adding channel 42 with a new playPosition replaces its row and gives it a
        // higher _id. deleteByChannelId has already posted 301, so this posts it a second time.
        deleteByChannelId(info.channelId);
        insert(info);
        Notifier.post(Integer.valueOf(301));
    }

    @Override
    protected final String getIdColumn() {
        return "_id";
    }

    @Override
    protected final String getOrderColumn() {
        return "_id";
    }

    @Override
    protected final long getMaxCount() {
        return 100;
    }

    @Override
    public final void clear() {
        // Posts 301 once the base class has cleared the table.
        super.clear();
        Notifier.post(Integer.valueOf(301));
    }
}
