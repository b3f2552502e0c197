/*
 * Each click opens the clear confirmation, focuses its cancel button and installs a new
 * ClearConfirmListener as the dialog's cancel callback.
 */
package com.zalnera.androidtv.view.usercenter.chase;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
	final ChaseMasterLayout chaseMasterLayout;

	ClearClickListener(ChaseMasterLayout layout) {
		chaseMasterLayout = layout;
	}

	@Override
	public final void onClick(View v) {
		chaseMasterLayout.clearDialog.show();
		chaseMasterLayout.clearDialog.getDialogLayout().mCancelBtn.requestFocus();
		chaseMasterLayout.clearDialog.setCancelListener(new ClearConfirmListener(this));
	}
}
