/*
 * Gives each table-backed store a common set of reads and writes over one SQLite table. Subclasses
 * supply the table name, id column and row mapping, and the base class builds the SQL around them.
 * Every public call gets its own database from dbHelper and closes it in a finally block, so no
 * connection is held between calls. Every read goes through query, which turns each cursor row
 * into an object with fromCursor. insert hands the object to writeRow and then trims the table
 * when getMaxCount is positive.
 */
package com.ixraren.common.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * One table of the local database. Subclasses name the table and its columns and map rows to
 * objects; every call opens and closes the database itself.
 */
public abstract class LocalFactoryBase {
    /**
     * Fixed page length for getPage, so offset 32 returns the 33rd to 48th rows in descending
     * order.
     */
    private static final int PAGE_SIZE = 16;

    protected LocalOpenHelper dbHelper;

    public LocalFactoryBase(Context context) {
        dbHelper = new LocalOpenHelper(context);
    }

    protected abstract String getTableName();

    protected abstract String getIdColumn();

    protected abstract Object fromCursor(Cursor c);

    protected abstract void writeRow(SQLiteDatabase db, Object obj);

    /**
     * Ordering falls back to the id column. Unless a subclass overrides this, insert's trimming
     * and getPage treat higher ids as newer.
     */
    protected String getOrderColumn() {
        return getIdColumn();
    }

    /**
     * At most this many rows are kept (the highest order values); 0 keeps all.
     */
    protected long getMaxCount() {
        return 0;
    }

    public static void dropTable(SQLiteDatabase db, String table) {
        // SQL placeholders cannot bind identifiers, so the table name is concatenated into the
        // statement.
        db.execSQL("drop table if exists " + table);
    }

    /**
     * Writes the row, then drops the oldest rows over getMaxCount.
     */
    public final void insert(Object obj) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            writeRow(db, obj);
            if (getMaxCount() > 0) {
                // Runs after writeRow, so the new row counts toward the limit. With a limit of 100
                // and 101 rows, the subquery keeps the 100 highest by order column and the one
                // lowest is deleted.
                db.execSQL("delete from " + getTableName() + " where " + getIdColumn() + " not in (select "
                        + getIdColumn() + " from " + getTableName() + " order by " + getOrderColumn()
                        + " desc limit ?)", new Object[] { Long.valueOf(getMaxCount()) });
            }
        } finally {
            db.close();
        }
    }

    public void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL("delete from " + getTableName());
        } finally {
            db.close();
        }
    }

    public final void removeById(int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL("delete from " + getTableName() + " where " + getIdColumn() + "=?",
                    new Object[] { Integer.valueOf(id) });
        } finally {
            db.close();
        }
    }

    /**
     * The first row whose column equals the value, or null.
     */
    public final Object findFirst(String column, String value) {
        // The column name goes into the SQL text while the value is bound as an argument. limit 1
        // returns at most one row even when several match.
        ArrayList list = query("select * from " + getTableName() + " where " + column + "=? limit 1",
                new String[] { value });
        return list.isEmpty() ? null : list.get(0);
    }

    public final ArrayList loadAll() {
        return query("select * from " + getTableName(), null);
    }

    public final long getCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            return DatabaseUtils.queryNumEntries(db, getTableName());
        } finally {
            db.close();
        }
    }

    /**
     * 16 rows from the offset, newest first; null when the read fails.
     */
    public final ArrayList getPage(int offset) {
        try {
            // Any RuntimeException from the read turns into null. Callers must tell null (failed)
            // apart from an empty list (no rows past the offset).
            return query("select * from " + getTableName() + " order by " + getOrderColumn() + " desc limit "
                    + PAGE_SIZE + " offset ?", new String[] { String.valueOf(offset) });
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Maps every row through fromCursor in cursor order. The cursor and database are closed even
     * when mapping throws, and that exception still propagates to the caller.
     */
    private ArrayList query(String sql, String[] args) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }
}
