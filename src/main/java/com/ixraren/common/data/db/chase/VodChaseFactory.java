/*
 * Stores ChaseEntry rows in the SQLite table channel_chase by giving LocalFactoryBase its table
 * name, id and order column, row reader and row writer. createTable must run on the database
 * before any other call. add keeps one row per vid by deleting before inserting. add, deleteByVid
 * and clear each post code 302 through Notifier.
 */
package com.ixraren.common.data.db.chase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixraren.common.data.LocalFactoryBase;
import com.ixraren.common.data.util.Notifier;

public class VodChaseFactory extends LocalFactoryBase {
    public VodChaseFactory(Context context) {
        super(context);
    }

    /**
     * _id is an integer primary key, so SQLite assigns it when writeRow binds null. The insert
     * column list in writeRow must match this schema.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists channel_chase(_id integer primary key,vid bigint,title varchar,imgurl varchar,sloturl varchar,playindex int,updateindex varchar,ctime integer)");
    }

    @Override
    protected final Object fromCursor(Cursor c) {
        ChaseEntry channelInfo = new ChaseEntry();
        channelInfo.id = c.getInt(c.getColumnIndex("_id"));
        channelInfo.ctime = c.getLong(c.getColumnIndex("ctime"));
        channelInfo.vid = c.getInt(c.getColumnIndex("vid"));
        channelInfo.title = c.getString(c.getColumnIndex("title"));
        channelInfo.imgUrl = c.getString(c.getColumnIndex("imgurl"));
        channelInfo.playIndex = c.getInt(c.getColumnIndex("playindex"));
        channelInfo.updateIndex = c.getString(c.getColumnIndex("updateindex"));
        channelInfo.slotUrl = c.getString(c.getColumnIndex("sloturl"));
        return channelInfo;
    }

    @Override
    protected final String getTableName() {
        return "channel_chase";
    }

    /**
     * The first row whose column equals the value (callers pass "vid" and the video id), or null.
     */
    public final ChaseEntry findBy(String column, String value) {
        return (ChaseEntry) findFirst(column, value);
    }

    public final void deleteByVid(long vid) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // The table name is formatted into the SQL, while vid is bound as a parameter. Deleting a
        // vid with no rows changes nothing, but 302 is still posted.
        db.execSQL(String.format("delete from %s where vid=?", new Object[]{"channel_chase"}), new Long[]{Long.valueOf(vid)});
        db.close();
        Notifier.post(Integer.valueOf(302));
    }

    @Override
    protected final void writeRow(SQLiteDatabase db, Object entry) {
        // Binding null into _id lets SQLite pick the next rowid, normally one above the largest
        // existing id. getOrderColumn sorts by that id.
        String sql = "insert into channel_chase(_id,vid,title,imgurl,sloturl,playindex,updateindex,ctime) values(?,?,?,?,?,?,?,?)";
        Object[] args = new Object[8];
        args[0] = null;
        args[1] = Integer.valueOf(((ChaseEntry) entry).vid);
        args[2] = ((ChaseEntry) entry).title;
        args[3] = ((ChaseEntry) entry).imgUrl;
        args[4] = ((ChaseEntry) entry).slotUrl;
        args[5] = Integer.valueOf(((ChaseEntry) entry).playIndex);
        args[6] = ((ChaseEntry) entry).updateIndex;
        args[7] = Long.valueOf(((ChaseEntry) entry).ctime);
        db.execSQL(sql, args);
    }

    public final void add(ChaseEntry entry) {
        // Deleting any row with the same vid first keeps at most one row per vid, and the re-added
        // entry gets a newer _id. Example: adding vid 5 twice leaves one row, whose _id is newer
        // than the first insert's. deleteByVid already posts 302, so add posts it twice.
        deleteByVid(entry.vid);
        insert(entry);
        Notifier.post(Integer.valueOf(302));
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
        // Posts 302 after the base class empties the table, matching add and deleteByVid.
        super.clear();
        Notifier.post(Integer.valueOf(302));
    }
}
