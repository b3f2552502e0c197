/*
 * Runs the update flow. The constructor builds the update prompt and wires its cancel button,
 * which acts as the upgrade button, to a listener bound to this controller. reset creates a fresh
 * downloader and progress dialog, and startDownload shows the dialog and starts the download, so
 * reset must come first. As the downloader's listener, this class writes progress percentages into
 * the dialog. On completion it closes the dialog and launches the system package installer on the
 * file; on cancel it closes the dialog; on error it shows a failure message in it.
 */
package com.zalnera.androidtv.view.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.PromptDialogBase;
import com.ixraren.common.data.update.UpdateInfo;

import java.io.File;

/**
 * 升级提示：升级对话框，确认后下载安装包并显示进度，下载完成后交给系统安装
 */
public final class UpdateController implements UpdateListener {
	private Context context;
	private UpdateInfo updateInfo;
	private UpdateDialog updateDialog;
	private DownloadDialog downloadDialog;

	/**
	 * The underlying Dialog of the update prompt, exposed to the package.
	 */
	Dialog dialog;
	UpdateDownloader downloader;
	/**
	 * Reports only whether external storage is in the MEDIA_MOUNTED state; it does not change
	 * anything.
	 */
	final StorageCheck storageCheck = new StorageCheck();

	public UpdateController(Context context, UpdateInfo updateInfo) {
		this.context = context;
		this.updateInfo = updateInfo;
		updateDialog = new UpdateDialog(context, PromptDialogBase.TYPE_CONFIRM);
		updateDialog.setUpdateInfo(updateInfo);
		// 此对话框中cancel按钮为“确定”（升级）
		updateDialog.setCancelListener(new UpdateCancelListener(this));
		dialog = updateDialog.dialog;
	}

	public void show() {
		updateDialog.show();
	}

	/**
	 * 准备新的下载和进度对话框
	 */
	void reset() {
		// Every call builds a new downloader and dialog, so a retry starts again from 0%.
		downloader = new UpdateDownloader(updateInfo);
		downloader.setListener(this);
		downloadDialog = new DownloadDialog(context, PromptDialogBase.TYPE_ALERT);
		downloadDialog.setConfirmListener(new DownloadConfirmListener(this));
		downloadDialog.setMessage("0%");
	}

	/**
	 * 显示进度对话框并开始下载
	 */
	static void startDownload(UpdateController controller) {
		controller.downloadDialog.show();
		controller.downloader.start();
	}

	@Override
	public void onProgress(int progress) {
		// The integer progress becomes the message text; 42 shows as "42%".
		downloadDialog.setMessage(progress + "%");
	}

	@Override
	public void onComplete(File updateFile) {
		downloadDialog.dialog.cancel();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The file URI with the APK MIME type lets the system installer handle it. NEW_TASK is
		// required when the context is not an Activity.
		intent.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onCancel() {
		downloadDialog.dialog.cancel();
	}

	@Override
	public void onError() {
		// The dialog stays open showing the failure text.
		downloadDialog.setMessage(context.getString(R.string.update_download_fail));
	}

	/**
	 * 外部存储是否可写
	 */
	static final class StorageCheck {
		boolean isReady() {
			return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		}
	}
}
