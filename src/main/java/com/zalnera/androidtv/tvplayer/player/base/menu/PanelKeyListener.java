package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.KeyEvent;
import android.view.View;

/**
 * 主列表的按键监听器：右键抬起时展开子列表.
 */
final class PanelKeyListener implements View.OnKeyListener {

	final ListPanel owner;

	PanelKeyListener(ListPanel _owner) {
		owner = _owner;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// RIGHT on key-up opens the sub list only while it is hidden. Every other key goes to
		// handleKeyAtEnds.
		if (event.getAction() == KeyEvent.ACTION_UP
				&& keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				&& owner.subPanel.getVisibility() != View.VISIBLE) {
			owner.showAndFocusList();
			return true;
		}
		return owner.handleKeyAtEnds(keyCode, event);
	}
}
