package com.zalnera.androidtv.tvplayer.player;

import android.view.KeyEvent;
import android.view.View;

final class ControllerKeyListener implements View.OnKeyListener {
	final TVMediaController controller;

	ControllerKeyListener(TVMediaController paramTVMediaController) {
		this.controller = paramTVMediaController;
	}

	@Override
	public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = true;
		if ((paramKeyEvent.getAction() == 1) && ((paramInt == 23) || (paramInt == 66)))
			this.controller.doPauseResume();
		else
			bool = false;
		return bool;
	}
}
