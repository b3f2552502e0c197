/*
 * Resets the panel's last up/down key record to -1 whenever the sub list gains or loses focus.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;

/**
 * 子列表焦点变化监听器，重置上次的按键码。
 */
final class FocusChangeListener implements View.OnFocusChangeListener {

	final ListPanel owner;

	private int topOffset;

	FocusChangeListener(ListPanel _owner) {
		owner = _owner;
		topOffset = MenuLayoutUtil.getTopItemCount(owner.context);
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		owner.lastKeyCode2 = -1;
	}
}
