/*
 * Key listener for a SettingGoDetailItem that acts on no key; it always returns false, so every
 * event goes to default handling.
 */
package com.zalnera.androidtv.view.setting;

import android.view.KeyEvent;
import android.view.View;

final class SettingGoDetailKeyListener implements View.OnKeyListener {
    final SettingGoDetailItem item;

    SettingGoDetailKeyListener(SettingGoDetailItem item) {
        this.item = item;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
