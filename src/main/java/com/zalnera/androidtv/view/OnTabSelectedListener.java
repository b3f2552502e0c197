/*
 * Callback that receives the id of the tab that was selected.
 */
package com.zalnera.androidtv.view;

public interface OnTabSelectedListener {

	void tabSelected(int tabId);

}
