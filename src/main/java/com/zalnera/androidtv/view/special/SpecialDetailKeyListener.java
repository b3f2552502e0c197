/*
 * Forwards D-pad left and right presses to SpecialDetailMasterView.onScroll, acting only on
 * ACTION_DOWN events.
 */
package com.zalnera.androidtv.view.special;

import android.view.KeyEvent;
import android.view.View;

/**
 * 专题详情键盘事件
 * 
 */
final class SpecialDetailKeyListener implements View.OnKeyListener {
	/**
	 * 专题详情
	 */
	final SpecialDetailMasterView view;

	SpecialDetailKeyListener(SpecialDetailMasterView view) {
		this.view = view;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                view.onScroll(KeyEvent.KEYCODE_DPAD_LEFT);
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                view.onScroll(KeyEvent.KEYCODE_DPAD_RIGHT);
            }
        }
        // Returning false leaves every key unconsumed, so default focus movement still happens
        // after the scroll.
        return false;
    }
}
