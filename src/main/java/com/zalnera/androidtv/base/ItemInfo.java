/*
 * Plain holder for a title and an index, with the index left at 0 by both constructors.
 */
package com.zalnera.androidtv.base;

/**
 * 公用信息类
 */
public class ItemInfo {
    public String title;
    public int index;

    public ItemInfo() {
    }

    public ItemInfo(String title) {
        this.title = title;
    }
}
