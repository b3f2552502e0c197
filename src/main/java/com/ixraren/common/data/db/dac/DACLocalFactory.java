/*
 * Keeps failed messages in the SQLite table Dac_Failed and reads them back as DacFailedEntry
 * objects. addIfAbsent stores each distinct msg at most once. createTable must have run first.
 * Removal by id and listing pass straight to LocalFactoryBase.
 */
package com.ixraren.common.data.db.dac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixraren.common.data.LocalFactoryBase;

import java.util.ArrayList;

public class DACLocalFactory extends LocalFactoryBase {
    public DACLocalFactory(Context context) {
        super(context);
    }

    public static void createTable(SQLiteDatabase db) {
        // id is an integer primary key, so writeRow can leave it out and SQLite fills it in.
        db.execSQL("CREATE TABLE IF NOT EXISTS Dac_Failed (id integer primary key, msg varchar)");
    }

    @Override
    protected final Object fromCursor(Cursor c) {
        DacFailedEntry dacFailedEntry = new DacFailedEntry();
        dacFailedEntry.setId(c.getInt(c.getColumnIndex("id")));
        dacFailedEntry.setMsg(c.getString(c.getColumnIndex("msg")));
        return dacFailedEntry;
    }

    @Override
    protected final String getTableName() {
        return "Dac_Failed";
    }

    @Override
    protected final void writeRow(SQLiteDatabase db, Object entry) {
        db.execSQL("insert into Dac_Failed (msg) values(?)", new Object[]{((DacFailedEntry) entry).getMsg()});
    }

    public final void addIfAbsent(DacFailedEntry entry) {
        // Checks first for a row with the same msg, so a second add of the same text inserts
        // nothing.
        if (findFirst("msg", entry.getMsg()) == null) {
            insert(entry);
        }
    }

    @Override
    protected final String getIdColumn() {
        return "id";
    }

    public final void deleteById(int id) {
        removeById(id);
    }

    public final ArrayList getAll() {
        return loadAll();
    }
}
