/*
 * Key listener that toggles pause and resume on the controller when centre or Enter is released.
 * Key-down events and every other key return false, so the view keeps handling them.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.view.KeyEvent;
import android.view.View;

final class ControllerKeyListener implements View.OnKeyListener {
	final TVMediaController controller;

	ControllerKeyListener(TVMediaController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean handled = true;
		// Acting only on key-up means a held key toggles once.
		if ((event.getAction() == KeyEvent.ACTION_UP)
				&& ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER)))
			this.controller.doPauseResume();
		else
			handled = false;
		return handled;
	}
}
