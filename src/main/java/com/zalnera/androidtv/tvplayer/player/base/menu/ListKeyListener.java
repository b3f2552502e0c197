/*
 * Sub-list key handler: it records the latest up/down key, consumes up at the top and down at the
 * bottom using canMoveUp and canMoveDown, and passes other keys to handleKey.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.KeyEvent;
import android.view.View;

/**
 * 子列表的按键事件监听器.
 */
final class ListKeyListener implements View.OnKeyListener {

	final ListPanel owner;

	ListKeyListener(ListPanel _owner) {
		owner = _owner;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;

		// 已到列表边界时吞掉上下键
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP
				|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			owner.lastKeyCode2 = keyCode;
			if ((keyCode == KeyEvent.KEYCODE_DPAD_UP && !owner.canMoveUp)
					|| (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && !owner.canMoveDown)) {
				// Returning true consumes the key so that the list does not move past its end.
				return true;
			}
		}

		handled = owner.handleKey(keyCode, event);
		return handled;
	}
}
