/*
 * Handles a click on the prompt dialog's confirm button by notifying its optional confirm
 * listener, then cancelling the dialog.
 */
package com.zalnera.androidtv.view;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final PromptDialogBase dialog;

	ConfirmClickListener(PromptDialogBase dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.confirmListener != null) {
			dialog.confirmListener.onConfirm();
		}
		dialog.dialog.cancel();
	}
}
