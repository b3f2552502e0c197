/*
 * Tracks the highlighted video row so the menu can block up or down at the list ends and realign
 * the row with the icon.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalnera.androidtv.tvplayer.ResourceIds;

final class ListMenuItemSelectedListener implements AdapterView.OnItemSelectedListener {

	private int headCount;
	final ListMenuView owner;

	ListMenuItemSelectedListener(ListMenuView ins) {
		owner = ins;
		headCount = MenuLayoutUtil.getTopItemCount(owner.context);
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		String positionMessage = "dana first position-->" + (position - MenuLayoutUtil.getTopItemCount(owner.context));
		String numberMessage = "dana first sub_video_number-->" +
				((TextView) view.findViewById(ResourceIds.menuItemText)).getText().toString();
		// Both keys are re-enabled, then blocked at the first or last video; with a single video
		// both stay blocked. Example: with 7 blank rows and 3 videos, up is blocked at position 7
		// and down at 9.
		owner.upKeyEnabled = true;
		owner.downKeyEnabled = true;
		if (position == headCount) {
			owner.upKeyEnabled = false;
		}
		if (position == headCount + owner.videos.size() - 1) {
			owner.downKeyEnabled = false;
		}
		// Dropping queued messages first keeps rapid key repeats from stacking several scrolls.
		owner.scrollHandler.removeMessages(owner.refreshWhat);
		owner.scrollHandler.sendEmptyMessage(owner.refreshWhat);
	}
	
	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
