/*
 * Callback that the confirm button's click handler invokes before the prompt dialog is cancelled.
 */
package com.zalnera.androidtv.view;

public interface ConfirmListener {
	void onConfirm();
}
