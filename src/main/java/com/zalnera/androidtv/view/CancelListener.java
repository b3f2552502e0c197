/*
 * Callback that the cancel button's click handler invokes before the prompt dialog is cancelled.
 */
package com.zalnera.androidtv.view;

public interface CancelListener {
	void onCancel();
}
