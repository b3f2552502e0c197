/*
 * One point item from the reply: its type, time and title.
 */
package com.ixraren.common.data.play.model;

import java.io.Serializable;

/**
 * 【类名】 PointItem
 */
public final class PointItem implements Serializable {
    /**
     * Compared as text; in PlayObject, 1 marks the delay point and 2 the jump point.
     */
    private String type;
    /**
     * Whole seconds from the time attribute; PlayObject multiplies this by 1000.
     */
    private int time;
    private String title;

    public final String getType() {
        return type;
    }

    public final void setTime(int time) {
        this.time = time;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final int getTime() {
        return time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final String toString() {
        return "PointItem [type=" + type + ", time=" + time + ", title=" + title + "]";
    }
}
