/*
 * Holds a channel's file list and the index of its current file; PlayObject searches these items
 * by file type when the channel's video type is 3.
 */
package com.ixraren.common.data.play.model;

import java.io.Serializable;
import java.util.List;

public final class FileInfo implements Serializable {
    private int currentIndex; // 当前播放文件下标
    private List items;

    public final List getItems() {
        return items;
    }

    public final void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public final String toString() {
        return "File [cur=" + currentIndex + ", itemList=" + items + "]";
    }

}
