/*
 * Stream part of a channel, with public fields read directly; PlayObject uses items as the file
 * list for type-4 channels.
 */
package com.ixraren.common.data.play.model;

import java.io.Serializable;
import java.util.List;

public final class StreamInfo implements Serializable {
    public String delay;
    public String interval;
    /**
     * PlayXmlParser never sets this; only toString reads it.
     */
    public String jump;
    public int cft;
    public List items;

    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public final String toString() {
        return "Stream [delay=" + delay + ", interval=" + interval + ", jump=" + jump + ", cft=" + cft + ", itemList="
                + items + "]";
    }
}
