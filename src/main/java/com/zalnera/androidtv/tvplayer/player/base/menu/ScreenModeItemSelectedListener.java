/*
 * Applies a screen mode as soon as its row is highlighted, not on click, and reports an analytics
 * event through MobclickAgent each time.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

final class ScreenModeItemSelectedListener implements AdapterView.OnItemSelectedListener {

	private int headCount = 0;
	final ScreenModeMenu owner;

	ScreenModeItemSelectedListener(ScreenModeMenu ins) {
		owner = ins;
		headCount = MenuLayoutUtil.getTopItemCount(owner.context);
	}
	
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Selection only reaches enabled rows, so position minus the blank rows is a valid index,
		// e.g. 7 - 7 = 0 for the first option.
		int item = ((Integer) owner.menuItems.get(position - headCount));
		owner.settings.setScreenMode(item);
		MobclickAgent.onEvent(owner.context, "PlayerMenuBili");
		// Disable up on the first option and down on the last, so handleKeyAtEnds stops focus
		// at the ends.
		owner.upKeyEnabled = owner.downKeyEnabled = true;
		if (position == headCount) {
			owner.upKeyEnabled = false;
		}
		if (position == headCount + owner.menuItems.size() - 1) {
			owner.downKeyEnabled = false;
		}
		// Replaces any queued realignment with a single new one.
		owner.scrollHandler.removeMessages(owner.refreshWhat);
		owner.scrollHandler.sendEmptyMessage(owner.refreshWhat);
	}
	
	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
