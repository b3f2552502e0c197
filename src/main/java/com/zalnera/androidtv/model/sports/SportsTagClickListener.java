/*
 * Callback that receives the PropertyItem of a selected sports tag.
 */
package com.zalnera.androidtv.model.sports;

import com.ixraren.common.data.epg.property.PropertyItem;

public interface SportsTagClickListener {
    public void onTagSelected(PropertyItem item);
}
