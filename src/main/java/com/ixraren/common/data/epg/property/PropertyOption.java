/*
 * Holds one property a video carries, read from a prop element's attributes.
 */
package com.ixraren.common.data.epg.property;

public final class PropertyOption {
    public int typeId;
    public String title;
}
