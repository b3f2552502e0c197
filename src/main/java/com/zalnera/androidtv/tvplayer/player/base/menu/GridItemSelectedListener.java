/*
 * On each sub-list selection, works out whether up and down may still move and queues a scroll
 * that aligns the selected row with the icon.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选集面板子列表的选择监听器。
 */
final class GridItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final EpisodeMenu owner;
	
	private int initialOffset;

	GridItemSelectedListener(EpisodeMenu _owner) {
		owner = _owner;
		initialOffset = MenuLayoutUtil.getTopItemCount(owner.context);
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		owner.canMoveUp = true;
		owner.canMoveDown = true;
		if (position == initialOffset) {
			owner.canMoveUp = false;
		}
		// The last real row is initialOffset + rowIndex - 1. For example, 2 padding rows and 10
		// episodes make position 11 the last, which blocks DOWN.
		if (position == initialOffset + owner.rowIndex - 1) {
			owner.canMoveDown = false;
		}
		
		// Dropping pending messages first keeps only one scroll queued when the selection moves
		// quickly.
		owner.subListScrollHandler.removeMessages(owner.scrollMessage);
		owner.subListScrollHandler.sendEmptyMessage(owner.scrollMessage);
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
