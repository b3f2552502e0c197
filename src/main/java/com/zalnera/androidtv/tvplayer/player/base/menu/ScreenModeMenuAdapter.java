/*
 * Supplies the rows of ScreenModeMenu: blank, disabled padding above and below, and between them
 * each option's label from the owner's map, in menuItems order.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.androidtv.tvplayer.ResourceIds;

final class ScreenModeMenuAdapter extends BaseAdapter {

	/**
	 * Counts are read once at construction, e.g. 7 blank rows, 2 options and 12 blank rows give
	 * 23.
	 */
	private int itemCount = 0;
	private int headCount = 0;
	private int tailCount = 0;
	final ScreenModeMenu owner;

	ScreenModeMenuAdapter(ScreenModeMenu ins) {
		owner = ins;
		itemCount = owner.menuItems.size();
		headCount = MenuLayoutUtil.getTopItemCount(owner.context);
		tailCount = MenuLayoutUtil.getBottomItemCount(owner.context);
	}
	
	@Override
	public final int getCount() {
		return headCount + itemCount + tailCount;
	}
	
	@Override
	public final Object getItem(int position) {
		return null;
	}
	
	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = owner.inflateItemView();
		}
		if (position >= headCount && position < headCount + itemCount) {
			TextView textView = (TextView) convertView.findViewById(ResourceIds.menuItemText);
			// The Integer from menuItems is the map key; with 7 blank rows, position 8 shows the
			// second option's label.
			textView.setText((CharSequence) owner.labels.get(
					owner.menuItems.get(position - headCount)));
		} else { // blank item at top and bottom
			TextView textView = (TextView) convertView.findViewById(ResourceIds.menuItemText);
			textView.setText("");
		}
		return convertView;
	}
	
	@Override
	public final boolean isEnabled(int position) {
		// Padding rows are disabled, so the highlight and clicks stay on options.
		return (position >= headCount && position < headCount + itemCount);
	}
}
