/*
 * Mutable holder that pairs a data object with its view and a selection flag.
 */
package com.zalnera.androidtv.view.horizontallistview;

import android.view.View;

public final class ItemHolder {

    public Object data;
    public View view;
    public boolean selected;

}
