/*
 * Carries a filter entry: its title, which filter kind it belongs to, and the chosen value, which
 * is empty until one is set.
 */
package com.zalnera.androidtv.model.list;

import com.zalnera.androidtv.base.ItemInfo;

public final class ListFilterItem extends ItemInfo {

    public ListFilterType listType;
    
    public String selectedValue = "";

    public ListFilterItem(String title, ListFilterType listType) {
        super();
        this.title = title;
        this.listType = listType;
    }
}
