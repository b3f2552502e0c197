/*
 * Clicking a page row sets the menu's columnIndex to that page and, if the sub list is hidden,
 * opens and focuses it.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选集面板主列表（分页）的点击监听器。
 */
final class OffsetItemClickListener implements AdapterView.OnItemClickListener {
	
	final EpisodeMenu owner;
	
	OffsetItemClickListener(EpisodeMenu _owner) {
		owner = _owner;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Subtracting the top padding rows turns the row position into a 0-based page index.
		owner.columnIndex = position - MenuLayoutUtil.getTopItemCount(owner.context);
		if (owner.subPanel.getVisibility() != View.VISIBLE) {
			owner.showAndFocusList();
		}
	}

}
