/*
 * Handles a click on the prompt dialog's cancel button by notifying its optional cancel listener,
 * then cancelling the dialog.
 */
package com.zalnera.androidtv.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final PromptDialogBase dialog;

	CancelClickListener(PromptDialogBase dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.cancelListener != null) {
			dialog.cancelListener.onCancel();
		}
		dialog.dialog.cancel();
	}
}
