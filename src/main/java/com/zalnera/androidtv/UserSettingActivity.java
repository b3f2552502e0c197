/*
 * User settings page with a clickable entry whose clicks go to an UpdateClickListener; replies are
 * meant for an UpdateCheckCallback. The progress bar starts hidden. updateManager, progressBar and
 * updateCallback are package-private so helpers in this package can use them. updateManager stays
 * null until a check is created there, so onDestroy cancels it only when it exists.
 */
package com.zalnera.androidtv;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.view.setting.SettingClickableItem;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.update.UpdateInfoParser;
import com.umeng.analytics.MobclickAgent;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>用户设置功能页面</li>
 * </ul>
 * 
 */
public class UserSettingActivity extends BaseActivity {


    private SettingClickableItem updateItem;

    UpdateInfoParser updateManager;
    ProgressBar progressBar;

    private View.OnClickListener updateClickListener = new UpdateClickListener(this);
    DataCallback updateCallback = new UpdateCheckCallback(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_setting);

        progressBar = (ProgressBar) findViewById(R.id.tv_progressbar);
        progressBar.setVisibility(View.GONE);

        // The update entry is the view with the user_setting_bitrate id, and the click listener is
        // attached to it.
        updateItem = (SettingClickableItem) findViewById(R.id.user_setting_bitrate);
        updateItem.setOnClickListener(updateClickListener);

        MobclickAgent.onEvent(this, "SettingUser");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (updateManager != null) {
            updateManager.cancel();
        }
    }
}
