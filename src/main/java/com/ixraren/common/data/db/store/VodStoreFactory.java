/*
 * Keeps saved videos in the local channel_store SQLite table through LocalFactoryBase. This class
 * supplies the base with the table name, the id and order columns, a count limit of 100, and the
 * row mapping in fromCursor and writeRow. deleteByVid, replace and clear each post the same
 * notification code after changing the table.
 */
package com.ixraren.common.data.db.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixraren.common.data.LocalFactoryBase;
import com.ixraren.common.data.util.Notifier;

public class VodStoreFactory extends LocalFactoryBase {
    public VodStoreFactory(Context context) {
        super(context);
    }
    
    @Override
    protected final String getTableName() {
        return "channel_store";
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
    
    /**
     * The column names here must match those read in fromCursor and written in writeRow; "if not
     * exists" lets the call repeat without error.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists channel_store(_id integer primary key,"
                + "vid bigint," + "title varchar," + "imgurl varchar," + "sloturl varchar," + "ctime integer" + ")");
    }
    
    @Override
    protected final Object fromCursor(Cursor c) {
        ChannelStoreItem item = new ChannelStoreItem();
        // Columns are looked up by name, so the select used by the base class must include all six
        // columns.
        item.rowId = c.getInt(c.getColumnIndex("_id"));
        item.createTime = c.getLong(c.getColumnIndex("ctime"));
        item.vid = c.getInt(c.getColumnIndex("vid"));
        item.title = c.getString(c.getColumnIndex("title"));
        item.imgUrl = c.getString(c.getColumnIndex("imgurl"));
        item.slotUrl = c.getString(c.getColumnIndex("sloturl"));
        return item;
    }
    
    @Override
    protected final void writeRow(SQLiteDatabase db, Object obj) {
        ChannelStoreItem item = (ChannelStoreItem) obj;
        // Passing null for _id lets SQLite assign the next integer primary key, which fromCursor
        // later reads back as rowId.
        db.execSQL("insert into " + getTableName() + "(_id,vid,title,imgurl,sloturl,ctime) values(?,?,?,?,?,?)",
                new Object[] { null, item.vid, item.title, item.imgUrl, item.slotUrl, item.createTime });
    }
    
    /**
     * The first row whose column equals the value (callers pass "vid" and the video id), or null.
     */
    public final ChannelStoreItem findBy(String column, String value) {
        return (ChannelStoreItem) findFirst(column, value);
    }

    public final void deleteByVid(long vid) {
        // Deletes every row with that vid, not just the first, and closes the database before
        // notifying.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.execSQL(String.format("delete from %s where vid=?", getTableName()), new Long[] { vid });
        db.close();
        Notifier.post(Integer.valueOf(303));
    }
    
    public final void replace(ChannelStoreItem item) {
        // Deleting first keeps one row per video: saving a video that is already stored removes
        // the old row and inserts a new one with the item's creation time.
        deleteByVid(item.vid);
        insert(item);
        Notifier.post(Integer.valueOf(303));
    }
    
    @Override
    public final void clear() {
        // Notifies after the base clear so listeners see the emptied table.
        super.clear();
        Notifier.post(Integer.valueOf(303));
    }
}
