/*
 * Maps a clicked site row to its site id, passes the id to the panel's SiteSwitcher, and hides the
 * menu.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

import com.ixraren.common.data.vod.detail.Site;

/**
 * 站点列表的点击监听器。
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

	final ItemListPanel owner;
			
	ItemClickListener(ItemListPanel _owner) {
		owner = _owner;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Positions include the blank top rows, so their count is subtracted. With 2 top rows,
		// position 2 is the first site.
		String item = ((Site) owner.items.get(position - MenuLayoutUtil.getTopItemCount (owner.context ))).getSiteId();
		if (owner.listener != null) {
			owner.listener.switchSite(item);
			owner.hide();
		}
	}

}
