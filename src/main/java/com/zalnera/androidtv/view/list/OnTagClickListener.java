/*
 * Callback that receives the value of the tag picked in the dialog.
 */
package com.zalnera.androidtv.view.list;

public interface OnTagClickListener {

    void onClick(String tagName);
}
