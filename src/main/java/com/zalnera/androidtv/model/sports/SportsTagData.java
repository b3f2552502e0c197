package com.zalnera.androidtv.model.sports;

import com.zalnera.androidtv.base.ItemInfo;

public final class SportsTagData extends ItemInfo {
    /**
     * Starts at -1 until assigned; title3 starts empty rather than null.
     */
    public int position = -1;
    public String title3 = "";

    public SportsTagData(String title) {
        super(title);
    }
}
