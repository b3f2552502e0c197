package com.zalnera.androidtv.model.sports;

import com.zalnera.androidtv.base.ItemInfo;

public final class SportsTagData extends ItemInfo {
    /**
     * Starts at -1 until assigned; selectedTitle starts empty rather than null.
     */
    public int position = -1;
    public String selectedTitle = "";

    public SportsTagData(String title) {
        super(title);
    }
}
