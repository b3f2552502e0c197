/*
 * Gives the setting button's mSelf view a pressed background while the D-pad center key is held
 * and puts the focused background back when the key is released.
 */
package com.zalnera.androidtv.view.setting;

import android.view.KeyEvent;
import android.view.View;

import com.zalnera.androidtv.R;

final class SettingBtnKeyListener implements View.OnKeyListener {
    final AccountSettingBtn settingBtn;

    SettingBtnKeyListener(AccountSettingBtn settingBtn) {
        this.settingBtn = settingBtn;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Keys other than D-pad center leave the background unchanged.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                settingBtn.mSelf.setBackgroundResource(R.drawable.setting_btn_bg_pressed);
            }
            // UP 抬起
            if (event.getAction() == KeyEvent.ACTION_UP) {
                settingBtn.mSelf.setBackgroundResource(R.drawable.setting_btn_bg_focused);

            }
        }
        // The event is never consumed, so the view's own key handling still runs after the
        // background change.
        return false;
    }
}
