/*
 * Plays press and release animations on a keyboard key for the D-pad center button.
 */
package com.zalnera.androidtv.view.search;

import android.view.KeyEvent;
import android.view.View;

final class KeyPressListener implements View.OnKeyListener {
	final SearchKeyBoardView keyBoardView;
	private boolean keyDown;

	KeyPressListener(final SearchKeyBoardView view) {
		super();
		keyBoardView = view;
		keyDown = false;
	}

	@Override
	public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// A held key sends repeated ACTION_DOWN events; the flag lets only the first start
				// the down animation.
				if (!keyDown) {
					view.startAnimation(keyBoardView.aniKeysDown);
				}
				keyDown = true;
			} else if (event.getAction() == KeyEvent.ACTION_UP) {
				view.startAnimation(keyBoardView.aniKeysUp);
				keyDown = false;
			}
		}
		// Returning false lets the click still fire.
		return false;
	}

}
