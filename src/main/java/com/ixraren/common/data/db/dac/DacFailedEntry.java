/*
 * Holds one Dac_Failed row. fromCursor fills id from the table, and msg is the stored text that
 * addIfAbsent checks for duplicates.
 */
package com.ixraren.common.data.db.dac;

public final class DacFailedEntry {
    private int id;
    private String msg;

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final String getMsg() {
        return this.msg;
    }
}
