/*
 * Confirm callback that stops the controller's running update download through its downloader,
 * which also raises the listener's onCancel.
 */
package com.zalnera.androidtv.view.update;

import com.zalnera.androidtv.view.ConfirmListener;

final class DownloadConfirmListener implements ConfirmListener {
	final UpdateController controller;

	DownloadConfirmListener(UpdateController controller) {
		this.controller = controller;
	}

	@Override
	public final void onConfirm() {
		controller.downloader.cancel();
	}
}
