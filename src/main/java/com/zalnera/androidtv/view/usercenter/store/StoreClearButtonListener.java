/*
 * Clicking its button shows the store layout's clear dialog, puts focus on the dialog's cancel
 * button and registers a StoreClearConfirmListener built around this object.
 */
package com.zalnera.androidtv.view.usercenter.store;

import android.view.View;

final class StoreClearButtonListener implements View.OnClickListener {
	final StoreMasterLayout layout;

	StoreClearButtonListener(StoreMasterLayout layout) {
		this.layout = layout;
	}

	public final void onClick(View v) {
		this.layout.clearDialog.show();
		this.layout.clearDialog.getDialogLayout().mCancelBtn.requestFocus();
		this.layout.clearDialog
				.setCancelListener(new StoreClearConfirmListener(this));
	}
}
