/*
 * DownloadTask raises the progress, completion and error callbacks, and UpdateDownloader.cancel
 * raises onCancel.
 */
package com.zalnera.androidtv.view.update;

import java.io.File;

public interface UpdateListener {
	void onProgress(int progress);

	void onComplete(File updateFile);
	
	void onCancel();

	void onError();
}
