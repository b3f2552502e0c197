/*
 * Holds a channel's point items; PlayObject scans them for types 1 and 2 to get the delay and jump
 * times.
 */
package com.ixraren.common.data.play.model;

import java.io.Serializable;
import java.util.List;

/**
 * 【类名】 Point
 */
public final class Point implements Serializable {
    private List items;

    public final List getItems() {
        return items;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public final String toString() {
        return "Point [itemList=" + items + "]";
    }

}
