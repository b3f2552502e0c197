/*
 * Callback that receives the name of a chosen tag from ListTagItem.
 */
package com.zalnera.androidtv.model.list;

public interface TagClickListener {
    public void onTagSelected(String tag);
}
