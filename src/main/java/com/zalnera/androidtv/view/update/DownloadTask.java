/*
 * Downloads the update package in the background. onPreExecute records on the owner whether
 * external storage is mounted, doInBackground streams the URL into a file while publishing
 * percentages, and onPostExecute reports the file or an error to the owner's listener. The task
 * shares the cancelled, storageMounted and listener fields with its UpdateDownloader owner.
 */
package com.zalnera.androidtv.view.update;

import android.os.AsyncTask;
import android.os.Environment;

import com.zalnera.androidtv.util.StoragePaths;
import com.ixraren.common.data.update.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 软件升级下载任务
 */
final class DownloadTask extends AsyncTask<UpdateInfo, Integer, File> {
	final UpdateDownloader owner;

	DownloadTask(UpdateDownloader downloader) {
		super();
		owner = downloader;
	}

	private File download(UpdateInfo... params) {
		File updateFile = null;
		// onPreExecute sets this flag before the download runs, and unmounted storage yields no
		// file.
		if (!owner.storageMounted) {
			return updateFile;
		}

		URL url = null;
		InputStream is = null;
		FileOutputStream fos = null;
		UpdateInfo updateInfo = params[0];
		try {
			url = new URL(updateInfo.getUpdateUrl());
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setConnectTimeout(15000);
			urlConnection.connect();
			int statusCode = urlConnection.getResponseCode();
			int contentLength = urlConnection.getContentLength();
			if (statusCode == HttpURLConnection.HTTP_OK) {
				is = urlConnection.getInputStream();
			} else {
				// Any status other than 200 yields no file, so onPostExecute reports onError.
				return null;
			}
			File baseFile = new File(StoragePaths.updateDir);
			if (!baseFile.exists()) {
				baseFile.mkdirs();
			}
			// Each download overwrites the same tv.apk, deleting any earlier copy first.
			String fileName = StoragePaths.updateDir + "tv.apk";
			updateFile = new File(fileName);
			if (updateFile.exists()) {
				updateFile.delete();
			}
			fos = new FileOutputStream(updateFile);

			byte[] buffer = new byte[512];
			int len = 0, total = 0;
			int progress = 0;
			// The loop stops at end of stream or once the owner's cancelled flag is set, which is
			// checked after each 512-byte chunk.
			do {
				len = is.read(buffer);
				if (len <= 0) {
					break;
				}
				total += len;
				// The float cast keeps the division from truncating to 0: 512 of 2048 bytes gives
				// 25.
				progress = (int) (((float) total / contentLength) * 100);
				publishProgress(progress);
				fos.write(buffer, 0, len);
			} while (!owner.cancelled);// 用户取消下载

		} catch (Exception e) {
			// 下载出错时不返回文件，按失败处理
			updateFile = null;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return updateFile;
	}

	@Override
	protected File doInBackground(UpdateInfo... params) {
		return download(params);
	}

	@Override
	protected void onPostExecute(File result) {
		if (null != owner.listener) {
			// Both conditions must hold for onComplete; every other outcome, including a caught
			// exception, ends in onError.
			if (owner.storageMounted && null != result) {
				owner.listener.onComplete(result);
			} else {
				owner.listener.onError();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			owner.storageMounted = true;
		} else {
			owner.storageMounted = false;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if (null != owner.listener) {
			owner.listener.onProgress(values[0]);
		}
	}
}
