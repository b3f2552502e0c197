/*
 * Aligns the selected sub-list row with the icon by comparing their screen y positions and
 * smooth-scrolling the list by the difference over 50 ms.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.os.Handler;
import android.os.Message;

/**
 * 将子列表的选中项平滑滚动到与图标对齐的位置.
 */
final class SubListScrollHandler extends Handler {

	final ListPanel owner;

	/**
	 * Arrays reused for getLocationOnScreen; index 1 holds the y position.
	 */
	int[] containerLocation = new int[2];

	int[] itemLocation = new int[2];

	SubListScrollHandler(ListPanel _owner) {
		owner = _owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		owner.iconView.getLocationOnScreen(containerLocation);
		owner.subListView.getSelectedView().getLocationOnScreen(itemLocation);
		// Example: a row at y 400 and the icon at y 280 scroll the list by 120 px.
		if (itemLocation[1] - containerLocation[1] != 0) {
			owner.subListView.smoothScrollBy(itemLocation[1] - containerLocation[1], 50);
		}
	}

}
