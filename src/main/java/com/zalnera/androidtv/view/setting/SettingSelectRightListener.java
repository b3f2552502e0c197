/*
 * A click on the right control of a SettingSelectItem reports level 1 to its change listener, and
 * does nothing when no listener is set.
 */
package com.zalnera.androidtv.view.setting;

import android.view.View;

final class SettingSelectRightListener implements View.OnClickListener {
    final SettingSelectItem selectItem;

    SettingSelectRightListener(SettingSelectItem item) {
        this.selectItem = item;
    }

    @Override
    public final void onClick(View v) {
        if (selectItem.mChangeListener != null)
            selectItem.mChangeListener.onValueChanged(1);
    }
}
