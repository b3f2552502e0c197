/*
 * Supplies the rows of NumberListMenu: blank, disabled rows above and below, and between them one
 * row per menu value, titled by PlayerMenu.getTitleByIndex.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.androidtv.tvplayer.ResourceIds;

final class NumberListAdapter extends BaseAdapter {

	/**
	 * Counts are snapshots taken at construction; menuItems is not read again.
	 */
	private int itemCount = 0;
	private int headCount = 0;
	private int tailCount = 0;
	final NumberListMenu owner;

	NumberListAdapter(NumberListMenu ins) {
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
		TextView textView = null;
		if (position >= headCount && position < headCount + itemCount) {
			textView = (TextView) convertView.findViewById(ResourceIds.menuItemText);
			// Position minus the blank rows gives the menuItems index, and each stored Integer is
			// passed as the title index. Example: with 7 blank rows, position 7 shows the first
			// value, which is the current one.
			textView.setText(PlayerMenu.getTitleByIndex(owner.context, 
					((Integer) owner.menuItems.get(position - headCount)).intValue()));
		} else { // blank item at top and bottom
			textView = (TextView) convertView.findViewById(ResourceIds.menuItemText);
			textView.setText("");
		}
		return convertView;
	}
	
	@Override
	public final boolean isEnabled(int position) {
		// Only value rows can be selected or clicked.
		return (position >= headCount && position < headCount + itemCount);
	}
}
