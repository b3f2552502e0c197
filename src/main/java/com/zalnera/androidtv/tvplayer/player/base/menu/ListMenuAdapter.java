/*
 * Supplies rows for a video list menu: a band of blank, disabled rows, then one row per video with
 * text from the owner's getItemText, then another blank band.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.androidtv.tvplayer.ResourceIds;

final class ListMenuAdapter extends BaseAdapter {
	
	/**
	 * Counts are read once at construction, so later changes to the video list or screen height
	 * show only in a newly built adapter.
	 */
	private int videoCount = 0;
	private int headCount = 0;
	private int tailCount = 0;
	final ListMenuView owner;

	ListMenuAdapter(ListMenuView ins) {
		owner = ins;
		videoCount = (owner.videos != null) ? owner.videos.size() : 0;
		headCount = MenuLayoutUtil.getTopItemCount(owner.context);
		tailCount = MenuLayoutUtil.getBottomItemCount(owner.context);
	}

	@Override
	public final int getCount() {
		// Example: 7 top rows, 3 videos and 12 bottom rows give 22 rows; with no video list there
		// are no rows at all.
		return (owner.videos != null) ? (headCount + videoCount + tailCount) : 0;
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
		TextView textView = (TextView) convertView.findViewById(ResourceIds.menuItemText);
		if (position >= headCount && position < headCount + videoCount) {
			// With 7 blank rows above, positions 7 to 9 map to video indexes 0 to 2. Text longer
			// than 20 characters is cut to its first 20 plus an ellipsis. The index is stored as
			// the row's tag, so the view handed to the click listener carries it.
			int index = position - headCount;
			String text = owner.getItemText(index);
			if (text.length() > 20) {
				textView.setText(text.substring(0, 20) + "...");
			} else {
				textView.setText(text);
			}
			convertView.setTag(Integer.valueOf(index));
		} else { // blank item at top and bottom
			textView.setText("");
		}
		return convertView;
	}
	
	@Override
	public final boolean isEnabled(int position) {
		// Blank rows are disabled, so selection and clicks land only on videos.
		return (position >= headCount && position < headCount + videoCount);
	}
}
