package com.zalnera.androidtv.view.usercenter.history;

import android.view.View;

/**
 * Opens the clear-history confirmation dialog.
 */
final class HistoryClearButtonListener implements View.OnClickListener {
	final HistoryMasterLayout layout;

	HistoryClearButtonListener(HistoryMasterLayout paramHistoryMasterLayout) {
		this.layout = paramHistoryMasterLayout;
	}

	public final void onClick(View paramView) {
		this.layout.clearDialog.show();
		// Focus starts on the dialog's cancel button.
		this.layout.clearDialog.getDialogLayout().mCancelBtn.requestFocus();
		this.layout.clearDialog
				.setCancelListener(new HistoryClearConfirmListener(this));
	}
}
