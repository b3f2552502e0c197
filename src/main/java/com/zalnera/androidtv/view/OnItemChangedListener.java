/*
 * Callback that receives the index of the item that changed.
 */
package com.zalnera.androidtv.view;

public interface OnItemChangedListener {

	void onItemChanged(int index);

}
