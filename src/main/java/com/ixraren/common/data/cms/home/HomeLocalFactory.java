/*
 * Stores the home tile trees of several pages in one SQLite table and rebuilds them. save deletes
 * the rows of the page chosen by select and writes each top-level Category with writeCategory.
 * writeCategory recurses into children, passing the new row's id as their parent. load reads one
 * page ordered by _id and hangs each row under its parent through a map of rows already seen.
 * select must come before save, because save writes under whatever pageId was last set, which is 0
 * initially.
 */
package com.ixraren.common.data.cms.home;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixraren.common.data.LocalFactoryBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cache of the home pages' tiles in table home_store, one row per Category, by page id.
 * A child row points at its parent's _id (0 for a top-level tile).
 */
public class HomeLocalFactory extends LocalFactoryBase {
    /**
     * Set only by select and read by save and writeCategory; load takes its page as an argument
     * instead.
     */
    private int pageId;

    public HomeLocalFactory(Context context) {
        super(context);
    }

    public static void createTable(SQLiteDatabase db) {
        // _id is an integer primary key, so SQLite assigns each inserted row its id, and the
        // parent column refers to these ids.
        db.execSQL("create table if not exists home_store(_id integer primary key,pageid int,parent integer,"
                + "cid int,type varchar,title varchar,bgimg varchar,icon varchar,epgid int,layout varchar)");
    }

    @Override
    protected final String getTableName() {
        return "home_store";
    }

    @Override
    protected final String getIdColumn() {
        return "_id";
    }

    /**
     * The page that save writes to.
     */
    public final void select(int id) {
        pageId = id;
    }

    /**
     * The tiles of the page in their saved order, with their children; empty when nothing is saved.
     */
    public final ArrayList load(int id) {
        ArrayList<Category> list = new ArrayList<Category>();
        HashMap<Long, Category> rows = new HashMap<Long, Category>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Ordering by _id relies on each parent being inserted before its children, which
            // writeCategory does. That way the parent is already in the map when a child row is
            // read.
            cursor = db.rawQuery("select * from home_store where pageid=? order by _id", new String[] { String.valueOf(id) });
            while (cursor.moveToNext()) {
                Category category = (Category) fromCursor(cursor);
                rows.put(Long.valueOf(cursor.getLong(cursor.getColumnIndex("_id"))), category);
                // A top-level row has parent 0, which finds no entry in the map, so the row is
                // added to the returned list. A row whose parent id is not in the map is handled
                // the same way.
                Category parent = rows.get(Long.valueOf(cursor.getLong(cursor.getColumnIndex("parent"))));
                if (parent == null) {
                    list.add(category);
                } else {
                    if (parent.children == null) {
                        parent.children = new ArrayList();
                    }
                    parent.children.add(category);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Replaces the selected page's tiles.
     */
    public final void save(ArrayList list) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The delete and every insert share one transaction. If anything throws, nothing is
        // committed and the page keeps its earlier rows.
        db.beginTransaction();
        try {
            db.delete("home_store", "pageid=?", new String[] { String.valueOf(pageId) });
            for (Object category : list) {
                writeRow(db, category);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    @Override
    protected final Object fromCursor(Cursor c) {
        Category category = new Category();
        category.id = c.getInt(c.getColumnIndex("cid"));
        String type = c.getString(c.getColumnIndex("type"));
        // Types were stored by enum name, so valueOf restores them; a null column stays null.
        category.type = type == null ? null : CategoryType.valueOf(type);
        category.title = c.getString(c.getColumnIndex("title"));
        category.bgImage = c.getString(c.getColumnIndex("bgimg"));
        category.icon = c.getString(c.getColumnIndex("icon"));
        category.epgId = c.getInt(c.getColumnIndex("epgid"));
        String layout = c.getString(c.getColumnIndex("layout"));
        category.layoutType = layout == null ? null : LayoutType.valueOf(layout);
        return category;
    }

    @Override
    protected final void writeRow(SQLiteDatabase db, Object obj) {
        // Top-level tiles are written with parent 0, the value load treats as having no parent.
        writeCategory(db, (Category) obj, 0);
    }

    private void writeCategory(SQLiteDatabase db, Category category, long parent) {
        ContentValues values = new ContentValues();
        values.put("pageid", Integer.valueOf(pageId));
        values.put("parent", Long.valueOf(parent));
        values.put("cid", Integer.valueOf(category.id));
        values.put("type", category.type == null ? null : category.type.name());
        values.put("title", category.title);
        values.put("bgimg", category.bgImage);
        values.put("icon", category.icon);
        values.put("epgid", Integer.valueOf(category.epgId));
        values.put("layout", category.layoutType == null ? null : category.layoutType.name());
        // The row id returned by insert becomes the parent value of every child row, which is how
        // load rebuilds the tree.
        long rowId = db.insert("home_store", null, values);
        if (category.children != null) {
            for (Object child : category.children) {
                writeCategory(db, (Category) child, rowId);
            }
        }
    }
}
