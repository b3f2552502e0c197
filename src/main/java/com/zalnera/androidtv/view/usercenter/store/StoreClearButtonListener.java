package com.zalnera.androidtv.view.usercenter.store;

import android.view.View;

/**
 * Shows the clear confirmation dialog.
 */
final class StoreClearButtonListener implements View.OnClickListener {
	final StoreMasterLayout layout;

	StoreClearButtonListener(StoreMasterLayout paramStoreMasterLayout) {
		this.layout = paramStoreMasterLayout;
	}

	public final void onClick(View paramView) {
		this.layout.clearDialog.show();
		// Focus starts on the cancel button of the dialog.
		this.layout.clearDialog.getDialogLayout().mCancelBtn.requestFocus();
		this.layout.clearDialog
				.setCancelListener(new StoreClearConfirmListener(this));
	}
}
