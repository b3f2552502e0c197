/*
 * Owns one download task at a time and holds the flags and listener that DownloadTask reads. start
 * replaces any running task with a new one, because an AsyncTask instance can run only once.
 */
package com.zalnera.androidtv.view.update;

import com.ixraren.common.data.update.UpdateInfo;

/**
 * 软件升级下载管理
 */
public final class UpdateDownloader {
	/** 升级版本信息 */
	private UpdateInfo updateInfo;

	/** 监听器 */
	UpdateListener listener;

	/** 下载任务 */
	private DownloadTask downloadTask;

	/** 用户取消下载 */
	boolean cancelled = false;

	/** 存储空间是否就绪 */
	boolean storageMounted = true;

	public UpdateDownloader(UpdateInfo updateInfo) {
		this.updateInfo = updateInfo;
	}

	public final void start() {
		cancelTask();
		downloadTask = new DownloadTask(this);
		downloadTask.execute(updateInfo);
	}

	public final void setListener(UpdateListener listener) {
		this.listener = listener;
	}

	public final void cancelTask() {
		if (downloadTask != null) {
			downloadTask.cancel(true);
			downloadTask = null;
		}
	}

	public final void cancel() {
		cancelTask();
		// Set after the task is cancelled; since a cancelled AsyncTask skips onPostExecute, the
		// listener hears onCancel here instead of onError.
		cancelled = true;
		if (null != listener) {
			listener.onCancel();
		}
	}
}
