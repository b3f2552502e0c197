/*
 * Selecting a page row records it as columnIndex, redraws an open sub list for that page, updates
 * the up/down limits and queues a scroll refresh.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选集面板主列表（分页）的选择监听器。
 */
final class OffsetItemSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final EpisodeMenu owner;
	
	private int initialOffset;
	
	OffsetItemSelectedListener(EpisodeMenu _owner) {
		owner = _owner;
		initialOffset = MenuLayoutUtil.getTopItemCount(owner.context);
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		owner.columnIndex = position - MenuLayoutUtil.getTopItemCount(owner.context);
		// A hidden sub list is not redrawn here; showAndFocusList refreshes it when it opens.
		if (owner.subPanel.getVisibility() == View.VISIBLE) {
			owner.adapter2.notifyDataSetChanged();
		}

		owner.upKeyEnabled = true;
		owner.downKeyEnabled = true;
		if (position == initialOffset) {
			owner.upKeyEnabled = false;
		}
		// Example: 2 padding rows and 3 pages make position 4 the last page, which blocks DOWN.
		if (position == initialOffset + owner.pageCount - 1) {
			owner.downKeyEnabled = false;
		}

		owner.scrollHandler.removeMessages(owner.refreshWhat);
		owner.scrollHandler.sendEmptyMessage(owner.refreshWhat);
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
