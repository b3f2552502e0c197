package com.zalnera.androidtv.view.update;

import com.zalnera.androidtv.view.CancelListener;

final class UpdateCancelListener implements CancelListener {
	final UpdateController updateDialog;

	UpdateCancelListener(UpdateController controller) {
		updateDialog = controller;
	}

	@Override
	public final void onCancel() {
		if (updateDialog.storageCheck.isReady()) {
			updateDialog.reset();
			UpdateController.clearState(updateDialog);
		}
		updateDialog.dialog.cancel();
	}
}
