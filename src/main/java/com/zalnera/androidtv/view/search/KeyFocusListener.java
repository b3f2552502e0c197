/*
 * Plays the keyboard view's shared focus animation on a key when it gains focus, and stops it when
 * focus moves away.
 */
package com.zalnera.androidtv.view.search;

import android.view.View;

final class KeyFocusListener implements View.OnFocusChangeListener {
	final SearchKeyBoardView keyBoardView;

	KeyFocusListener(final SearchKeyBoardView view) {
		keyBoardView = view;
	}

	@Override
	public final void onFocusChange(final View view, final boolean hasFocus) {
		if (hasFocus) {
			view.startAnimation(keyBoardView.aniKeysFocus);
		} else {
			view.clearAnimation();
		}
	}
}
