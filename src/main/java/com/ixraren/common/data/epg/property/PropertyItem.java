/*
 * Holds one selectable item of a property group, with its id and title.
 */
package com.ixraren.common.data.epg.property;

public final class PropertyItem {
    public int id;
    public String title;
}
