/*
 * Handles the home page's update-check reply. It uses the server's mode and version code to decide
 * whether to show an UpdateController dialog, and updates the saved prompt state in HomeActivity's
 * preferences. A failure is only logged.
 */
package com.zalnera.androidtv;

import android.util.Log;

import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.update.UpdateController;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.update.UpdateInfo;
import com.umeng.analytics.MobclickAgent;

final class HomeUpdateCallback extends DataCallback {
	final HomeActivity activity;

	HomeUpdateCallback(HomeActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onFailure() {
		Log.e("Update", "HttpFailHandler");
	}


	@Override
	public final void onSuccess(Object data) {
		UpdateInfo updateInfo = (UpdateInfo) data;
		int currentVersionCode = TvApplication.versionCode;

		if (!updateInfo.isUpdate()) {
			// 当前已是最新版本时，上报友盟更新成功
			if (activity.umengUpdateState == -1 && currentVersionCode == updateInfo.getVersionCode()) {
				MobclickAgent.onEvent(activity, "UpdateSuccess");
				activity.preferencesFactory.putInt("pptv_umeng_update_ok", 0);
			}
		} else {
			if (currentVersionCode < updateInfo.getVersionCode()) {
				// Reset to -1 so the success event can fire again once this newer version is
				// running.
				activity.preferencesFactory.putInt("pptv_umeng_update_ok", -1);
			}

			int mode = updateInfo.getMode();
			// Mode 1 prompts once per version. For example, with 10 saved and 11 on the server,
			// the dialog shows and 11 is saved, so the next reply with 11 shows nothing.
			if (mode == 1 && activity.savedVersionCode < updateInfo.getVersionCode()) {
				new UpdateController(activity, updateInfo).show();

				activity.preferencesFactory.putInt("pptv_update_version_code", updateInfo.getVersionCode());
			} else if (mode == 3) {
				long current = System.currentTimeMillis();
				// Mode 3 prompts only when more than 24 hours (86,400,000 ms) have passed since
				// the saved time, then stores the current time.
				if (current - activity.launchTime > 86400000L) {
					new UpdateController(activity, updateInfo).show();

					activity.preferencesFactory.putLong("pptv_update_launch_time", current);
					return;
				}
			}

			// Modes 2 and 4 show the dialog on every check and keep no saved state.
			if (mode == 2 || mode == 4) {
				new UpdateController(activity, updateInfo).show();
			} 
		}
	}
}
