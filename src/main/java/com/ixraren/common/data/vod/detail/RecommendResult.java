/*
 * Holds the item list that RecommendParser stores when items closes; it is null until then.
 */
package com.ixraren.common.data.vod.detail;

import java.util.ArrayList;

public final class RecommendResult {
    private ArrayList items;

    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }
}
