/*
 * Shows the panel's sites as rows, with blank, disabled padding rows above and below. The item
 * count and both padding counts are read once, in the constructor.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.androidtv.tvplayer.R;
import com.ixraren.common.data.vod.detail.Site;

/**
 * 站点列表适配器。
 */
final class ItemListAdapter extends BaseAdapter {

	final ItemListPanel owner;
	
	private int itemCount = 0;

	private int topOffset = 0;

	private int bottomOffset = 0;
	
	ItemListAdapter(ItemListPanel _owner) {
		owner = _owner;
		// The size is read only here, so items added to or removed from the list afterwards do not
		// change getCount.
		itemCount = owner.items.size();
		topOffset = MenuLayoutUtil.getTopItemCount(owner.context);
		bottomOffset = MenuLayoutUtil.getBottomItemCount(owner.context);		
	}

	@Override
	public final int getCount() {
		// Example: 2 top rows, 3 sites and 2 bottom rows give 7 rows, with the sites at positions
		// 2 to 4.
		return topOffset + itemCount + bottomOffset;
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
		// Recycled views are reused and their text is overwritten in both branches, so a padding
		// row never keeps a stale title.
		if (convertView == null) {
			convertView = owner.inflateItemView();
		}
		
		if (position >= topOffset && position < topOffset + itemCount) {
			TextView item = (TextView) convertView.findViewById(R.id.menu_item_text);
			item.setText(((Site) owner.items.get(position - topOffset)).getTitle());
		} else {
			TextView item = (TextView) convertView.findViewById(R.id.menu_item_text);
			item.setText("");
		}

		return convertView;
	}

	@Override
	public final boolean isEnabled(int position) {
		// Padding rows are disabled so that the list cannot select or click them.
		return position >= topOffset && position < topOffset + itemCount;
	}

}
