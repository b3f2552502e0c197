package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener {

	final BaseMenuView owner;

	MenuKeyListener(BaseMenuView ins) {
		owner = ins;
	}
	
	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		String keyMessage = "dana fir key-->" + keyCode + "  firDownKeyEnable-->" + owner.downKeyEnabled + "  firUpKeyEnable-->" + owner.upKeyEnabled;
		// Every key goes through handleKeyAtEnds, which consumes up or down at the list ends
		// before handing the rest to handleKey.
		return owner.handleKeyAtEnds(keyCode, keyEvent);
	}
}
