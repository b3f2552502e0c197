/*
 * Swaps the background of the setting button's mSelf view between the focused and normal drawables
 * as focus arrives and leaves, so the focused button stands out.
 */
package com.zalnera.androidtv.view.setting;

import android.view.View;

import com.zalnera.androidtv.R;

final class SettingBtnFocusListener implements View.OnFocusChangeListener {
    final AccountSettingBtn settingBtn;

    SettingBtnFocusListener(AccountSettingBtn accountSettingBtn) {
        this.settingBtn = accountSettingBtn;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            settingBtn.mSelf.setBackgroundResource(R.drawable.setting_btn_bg_focused);
        } else {
            settingBtn.mSelf.setBackgroundResource(R.drawable.setting_btn_bg_normal);
        }
    }
}
