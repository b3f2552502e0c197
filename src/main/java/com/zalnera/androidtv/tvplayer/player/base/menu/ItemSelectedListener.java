/*
 * Marks whether the selected site row is the first or last real row, turning off up or down at
 * those ends. It then queues a scroll refresh on the panel's handler.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * 站点列表的选择监听器。
 */
final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final ItemListPanel owner;

	private int initialOffset;

	ItemSelectedListener(ItemListPanel _owner) {
		owner = _owner;
		initialOffset = MenuLayoutUtil.getTopItemCount(owner.context);
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		owner.upKeyEnabled = true;
		owner.downKeyEnabled = true;
		if (position == initialOffset) {
			owner.upKeyEnabled = false;
		}
		// Example: 2 top rows and 4 sites make position 5 the last site.
		if (position == initialOffset + owner.items.size() - 1) {
			owner.downKeyEnabled = false;
		}

		owner.scrollHandler.removeMessages(owner.refreshWhat);
		owner.scrollHandler.sendEmptyMessage(owner.refreshWhat);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
