/*
 * Single-method callback that receives one PropertyItem through clickCallBack.
 */
package com.zalnera.androidtv.view.sports;

import com.ixraren.common.data.epg.property.PropertyItem;

public interface ItemClickCallback {
    void clickCallBack(PropertyItem propertyItem);
}
