/*
 * Cancel callback of the update dialog. When the storage check is ready it resets the controller
 * and starts the download, and in every case it cancels the dialog.
 */
package com.zalnera.androidtv.view.update;

import com.zalnera.androidtv.view.CancelListener;

final class UpdateCancelListener implements CancelListener {
	final UpdateController controller;

	UpdateCancelListener(UpdateController controller) {
		this.controller = controller;
	}

	@Override
	public final void onCancel() {
		if (controller.storageCheck.isReady()) {
			controller.reset();
			UpdateController.startDownload(controller);
		}
		controller.dialog.cancel();
	}
}
