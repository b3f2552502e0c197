/*
 * Clears the last recorded arrow key on every focus change, then shows the title when the list
 * gains focus and the info when it loses it.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;

final class MenuFocusListener implements View.OnFocusChangeListener {

	final BaseMenuView owner;

	MenuFocusListener(BaseMenuView ins) {
		owner = ins;
	}
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		owner.lastKeyCode = -1;
		if (hasFocus) {
			owner.showTitle();
		} else {
			owner.showInfo();
		}
	}
}
