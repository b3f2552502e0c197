package com.ixraren.common.data.db.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixraren.common.data.LocalFactoryBase;
import com.ixraren.common.data.util.StatUtil;

/**
 * Local list of saved videos in table channel_store. Rows are keyed by an _id that SQLite assigns.
 */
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
    protected final String getSortColumn() {
        return "_id";
    }
    
    @Override
    protected final long getMaxCount() {
        return 100;
    }
    
    /**
     * "if not exists" makes this safe to run on every database open, even when the table already
     * exists.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists channel_store(_id integer primary key,"
                + "vid bigint," + "title varchar," + "imgurl varchar," + "sloturl varchar," + "ctime integer" + ")");
    }
    
    @Override
    protected final Object fromCursor(Cursor c) {
        ChannelStoreItem item = new ChannelStoreItem();
        item.rowId = c.getInt(c.getColumnIndex("_id"));
        item.createTime = c.getLong(c.getColumnIndex("ctime"));
        item.vodId = c.getInt(c.getColumnIndex("vid"));
        item.title = c.getString(c.getColumnIndex("title"));
        item.imageUrl = c.getString(c.getColumnIndex("imgurl"));
        item.slotUrl = c.getString(c.getColumnIndex("sloturl"));
        return item;
    }
    
    @Override
    protected final void insertRow(SQLiteDatabase db, Object obj) {
        ChannelStoreItem item = (ChannelStoreItem) obj;
        // Passing null for the integer primary key lets SQLite pick the next rowid, so item.rowId
        // is not used here.
        db.execSQL("insert into " + getTableName() + "(_id,vid,title,imgurl,sloturl,ctime) values(?,?,?,?,?,?)",
                new Object[] { null, item.vodId, item.title, item.imageUrl, item.slotUrl, item.createTime });
    }
    
    public final void deleteByVid(long vid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Removes every row with this vid, so duplicates go too. A vid with no rows does nothing.
        db.execSQL(String.format("delete from %s where vid=?", getTableName()), new Long[] { vid });
        db.close();
        StatUtil.report(Integer.valueOf(303));
    }
    
    /**
     * The delete must run before save, so the video ends up stored exactly once. In the reverse
     * order the new row would be deleted as well.
     */
    public final void replace(ChannelStoreItem item) {
        deleteByVid(item.vodId);
        save(item);
        StatUtil.report(Integer.valueOf(303));
    }
    
    @Override
    public final void release() {
        super.release();
        StatUtil.report(Integer.valueOf(303));
    }
}
