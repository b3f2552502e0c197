/*
 * Home screen: it shows a HomeMasterLayout, forwards pause, resume and destroy to it, and starts
 * an update check whose result goes to HomeUpdateCallback. Before the check, onCreate reads three
 * saved values into package-private fields: the last prompted version code, the last prompt time
 * and the analytics update flag. The callback compares these with the server reply and writes new
 * values back. onDestroy cancels the check only if it was created.
 */
package com.zalnera.androidtv;

import android.os.Bundle;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.model.ActivityStack;
import com.zalnera.androidtv.constant.PageType;
import com.zalnera.androidtv.view.home.HomeMasterLayout;
import com.zalnera.androidtv.view.update.DeviceInfo;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.update.UpdateInfoParser;
import com.ixraren.common.data.update.UpdateSharedPreferencesFactory;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>应用的首页显示</li>
 * <li>检查应用更新</li>
 * </ul>
 * 
 */
public class HomeActivity extends BaseActivity {

    private HomeMasterLayout homeMasterLayout;

    /**
     * Package-private so HomeUpdateCallback can write the new prompt state through it.
     */
    UpdateSharedPreferencesFactory preferencesFactory;
    /**
     * Version code last shown in a mode 1 prompt, or 0 if none has been shown.
     */
    int savedVersionCode;
    /**
     * Time in milliseconds of the last mode 3 prompt, or 0 if none. It is used for the
     * once-per-day check.
     */
    long launchTime;
    /**
     * -1 until an up-to-date reply has been reported to analytics, then 0. A newer server version
     * sets it back to -1.
     */
    int umengUpdateState;

    private UpdateInfoParser updateManager;
    private DataCallback updateListener = new HomeUpdateCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        ActivityStack.popUntil(this);

        homeMasterLayout = (HomeMasterLayout) findViewById(R.id.home_main_view);

        // 以下均为应用更新功能
        preferencesFactory = new UpdateSharedPreferencesFactory(this);
        savedVersionCode = preferencesFactory.getInt("pptv_update_version_code", 0);
        launchTime = preferencesFactory.getLong("pptv_update_launch_time", 0);
        umengUpdateState = preferencesFactory.getInt("pptv_umeng_update_ok", -1);
        updateManager = new UpdateInfoParser();
        updateManager.setCallback(updateListener);

        DeviceInfo currentDeviceInfo = new DeviceInfo(HomeActivity.this);
        // The check is sent with these device fields; the reply reaches updateListener, whose
        // onSuccess or onFailure handles it.
        updateManager.execute(currentDeviceInfo.getChannelName(),
                         currentDeviceInfo.getAppKey(),
                         currentDeviceInfo.getPlatform(),
                         currentDeviceInfo.getDeviceModel(),
                         currentDeviceInfo.getOsVersion(),
                         currentDeviceInfo.getAppVersion());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        homeMasterLayout.destroy();
        if (null != updateManager) {
            updateManager.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        homeMasterLayout.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        homeMasterLayout.resume();
        reloadViews();
    }

    @Override
    protected void onStart() {
        super.onStart();

        updateSearchViewLocation(PageType.HOME);
    }
}
