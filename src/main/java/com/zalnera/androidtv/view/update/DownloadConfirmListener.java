package com.zalnera.androidtv.view.update;

import com.zalnera.androidtv.view.ConfirmListener;

final class DownloadConfirmListener implements ConfirmListener {
	final UpdateController updateDialog;

	DownloadConfirmListener(UpdateController controller) {
		updateDialog = controller;
	}

	@Override
	public final void onConfirm() {
		updateDialog.downloader.cancel();
	}
}
