/*
 * Turns D-pad left and right presses on a SettingSelectItem into a navigation sound and a
 * selection change, reported to the item's listener as 0 for left and 1 for right.
 */
package com.zalnera.androidtv.view.setting;

import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;

final class SettingSelectKeyListener implements View.OnKeyListener {
    final SettingSelectItem selectItem;

    SettingSelectKeyListener(SettingSelectItem selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is acted on, so a press and release gives one change, and a held key's
        // repeats, which also arrive as ACTION_DOWN, give one change each.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                selectItem.playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
                // The sound plays even when no listener is set.
                if (selectItem.mChangeListener != null)
                    selectItem.mChangeListener.onValueChanged(1);
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                selectItem.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
                if (selectItem.mChangeListener != null)
                    selectItem.mChangeListener.onValueChanged(0);
            }
        }
        // Returning false leaves the event unconsumed, so default key handling still runs.
        return false;
    }
}
