/*
 * Callback that receives one int value, indexInfo, when a change is reported.
 */
package com.zalnera.androidtv.view;

public interface OnChangeListener {

	void onChange(int indexInfo);

}
