/*
 * Adapter for one page of episode numbers, padded with blank disabled rows. getCount also stores
 * the page's row count in owner.rowIndex, which getView, isEnabled and GridItemSelectedListener
 * then read.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.androidtv.tvplayer.R;

/**
 * 选集子列表适配器，每页 10 集。
 */
final class NumberGridAdapter extends BaseAdapter {

	final EpisodeMenu owner;
	
	private int topOffset = 0;

	private int bottomOffset = 0;

	NumberGridAdapter(EpisodeMenu _owner) {
		owner = _owner;
		topOffset = MenuLayoutUtil.getTopItemCount(owner.context);
		bottomOffset = MenuLayoutUtil.getBottomItemCount(owner.context);
	}

	@Override
	public final int getCount() {
		// Pages before the last hold 10 episodes and the last holds the rest. Example: 23 episodes
		// on page index 2 gives 23 - 20 = 3 rows.
		if (owner.columnIndex < owner.pageCount - 1) {
			owner.rowIndex = 10;
		} else {
			owner.rowIndex = (owner.videoInfo.getEpisodeCount() - owner.columnIndex * 10);
		}
		// With no episode list the count is 0, although rowIndex has already been updated.
		return owner.episodeList == null ? 0 : topOffset + owner.rowIndex + bottomOffset;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = owner.inflateItemView();
		}
		
		TextView item = (TextView) convertView.findViewById(R.id.menu_item_text);
		if (position >= topOffset && position < topOffset + owner.rowIndex) {
			// The shown number is 1-based. Page index 1, real row 2 gives 2 + 10 + 1 = 13; the tag
			// stores 12, the index that PlayMenuClickListener reads.
			int num = position - topOffset + owner.columnIndex * 10 + 1;
			item.setText(owner.context.getResources().getString(R.string.menu_episode_number, num));
			convertView.setTag(num - 1); // 从 0 开始的集数索引
		} else {
			item.setText("");
		}
		
		return convertView;
	}

	@Override
	public final boolean isEnabled(int position) {
		return position >= topOffset && position < topOffset + owner.rowIndex;
	}
}
