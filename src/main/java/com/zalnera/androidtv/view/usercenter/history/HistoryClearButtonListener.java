/*
 * Opens the layout's clear dialog on click, moves focus to the dialog's cancel button and gives
 * the dialog a new HistoryClearConfirmListener that reaches the layout through this object's
 * layout field.
 */
package com.zalnera.androidtv.view.usercenter.history;

import android.view.View;

final class HistoryClearButtonListener implements View.OnClickListener {
	final HistoryMasterLayout layout;

	HistoryClearButtonListener(HistoryMasterLayout layout) {
		this.layout = layout;
	}

	public final void onClick(View v) {
		this.layout.clearDialog.show();
		this.layout.clearDialog.getDialogLayout().mCancelBtn.requestFocus();
		this.layout.clearDialog
				.setCancelListener(new HistoryClearConfirmListener(this));
	}
}
