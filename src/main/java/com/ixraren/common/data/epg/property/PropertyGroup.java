package com.ixraren.common.data.epg.property;

import java.util.ArrayList;

/**
 * A property with its items.
 * 
 */
public final class PropertyGroup {
    public int id;
    public String title;
    /**
     * PropertyItem objects read from the <item> elements inside this group's <p>.
     */
    public ArrayList<PropertyItem> items;
}
