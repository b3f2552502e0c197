/*
 * A click on the left control of a SettingSelectItem reports level 0 to its change listener, and
 * does nothing when no listener is set.
 */
package com.zalnera.androidtv.view.setting;

import android.view.View;

final class SettingSelectLeftListener implements View.OnClickListener {
    final SettingSelectItem selectItem;

    SettingSelectLeftListener(SettingSelectItem item) {
        this.selectItem = item;
    }

    @Override
    public final void onClick(View v) {
        if (selectItem.mChangeListener != null)
            selectItem.mChangeListener.onValueChanged(0);
    }
}
