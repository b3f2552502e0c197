/*
 * Handles the menu's scroll message by comparing on-screen positions and smooth-scrolling the
 * list.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.os.Handler;
import android.os.Message;

final class ListScrollHandler extends Handler {

	/**
	 * Reused buffers for getLocationOnScreen, which writes x into index 0 and y into index 1.
	 */
	int[] parentLocation = new int[2];
	int[] selectedLocation = new int[2];
	final BaseMenuView owner;

	ListScrollHandler(BaseMenuView ins) {
		owner = ins;
	}
	
	// scrolls the list so the selected row lines up with the icon
	@Override
	public final void handleMessage(Message msg) {
		owner.iconView.getLocationOnScreen(parentLocation);
		owner.listView.getSelectedView().getLocationOnScreen(selectedLocation);
		// Example: a selected row at y 500 and the icon at y 432 scroll the list by 68 px over 50
		// ms; equal positions skip the scroll.
		if (selectedLocation[1] - parentLocation[1] != 0) {
			owner.listView.smoothScrollBy(selectedLocation[1] - parentLocation[1], 50);
		};
	}
}
