/*
 * Reports the outcome of an update check back to UserSettingActivity. On success it hides the
 * progress bar, then shows either a no-update toast or an UpdateController dialog built from the
 * received UpdateInfo. On failure it hides the progress bar and shows the shared HTTP error toast.
 */
package com.zalnera.androidtv;

import android.view.View;

import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.tvplayer.player.util.AppUtil;
import com.zalnera.androidtv.view.update.UpdateController;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.update.UpdateInfo;

/**
 * 用于检查更新的回调
 */
final class UpdateCheckCallback extends DataCallback{
    final UserSettingActivity activity;

    UpdateCheckCallback(UserSettingActivity mActivity) {
        activity = mActivity;
    }

    /**
     * data is cast straight to UpdateInfo, so the parser must deliver that type to this callback.
     */
    @Override
    public final void onSuccess(Object data) {
        UpdateInfo updateInfo = (UpdateInfo) data;
        // The progress bar is hidden before either branch, so it never stays visible after a reply
        // arrives.
        activity.progressBar.setVisibility(View.GONE);
        if (!updateInfo.isUpdate()) {
            AppUtil.showToast(activity, activity.getResources().getString(R.string.update_check_no_update));
        } else {
            new UpdateController(activity, updateInfo).show();
        }
    }

    @Override
    public final void onFailure() {
        activity.progressBar.setVisibility(View.GONE);
        AppNavigation.showHttpError(activity);
    }
}
