/*
 * Starts an update check when its view is clicked. It shows the activity's progress bar and lazily
 * creates the activity's shared UpdateInfoParser, wired to the activity's update callback. It then
 * sends this device's channel, key, platform, model, OS and app versions, and records a click
 * analytics event.
 */
package com.zalnera.androidtv;

import android.view.View;

import com.zalnera.androidtv.view.update.DeviceInfo;
import com.ixraren.common.data.update.UpdateInfoParser;
import com.umeng.analytics.MobclickAgent;

/**
 * 点击后检查更新的listener
 */
final class UpdateClickListener implements View.OnClickListener{
    final UserSettingActivity activity;

    UpdateClickListener(UserSettingActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        // The parser is created once per activity and reused, so the callback is attached only on
        // first creation and later clicks run the same instance.
        if (this.activity.updateManager == null) {
            this.activity.updateManager = new UpdateInfoParser();
            this.activity.updateManager.setCallback(this.activity.updateCallback);
        }
        UpdateInfoParser updateManager = this.activity.updateManager;
        DeviceInfo deviceInfo = new DeviceInfo(this.activity);
        updateManager.execute(deviceInfo.getChannelName(), deviceInfo.getAppKey(), deviceInfo.getPlatform(), deviceInfo.getDeviceModel(), deviceInfo.getOsVersion(), deviceInfo.getAppVersion());
        MobclickAgent.onEvent(this.activity, "UpdateClick");
    }
}
