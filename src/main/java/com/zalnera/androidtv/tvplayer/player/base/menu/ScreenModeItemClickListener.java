/*
 * Closes the screen-mode menu when a row is clicked. The option was already applied when the
 * highlight moved onto that row.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

final class ScreenModeItemClickListener implements AdapterView.OnItemClickListener {

	final ScreenModeMenu owner;

	ScreenModeItemClickListener(ScreenModeMenu ins) {
		owner = ins;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.hide();
	}
}
