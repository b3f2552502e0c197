package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

final class NumberListItemSelectedListener implements AdapterView.OnItemSelectedListener {

	private int headCount = 0;
	final NumberListMenu owner;

	NumberListItemSelectedListener(NumberListMenu ins) {
		owner = ins;
		headCount = MenuLayoutUtil.getTopItemCount(owner.context);
	}
	
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Both keys are re-enabled first, then disabled at the first or last real item.
		// handleKeyAtEnds then swallows up or down there.
		owner.upKeyEnabled = owner.downKeyEnabled = true;
		if (position == headCount) {
			owner.upKeyEnabled = false;
		}
		if (position == headCount + owner.menuItems.size() - 1) {
			owner.downKeyEnabled = false;
		}
		// Dropping any pending refresh first keeps one queued scroll per selection change.
		owner.scrollHandler.removeMessages(owner.refreshWhat);
		owner.scrollHandler.sendEmptyMessage(owner.refreshWhat);
	}
	
	@Override
	public final void onNothingSelected(AdapterView arg0) {
	}
}
