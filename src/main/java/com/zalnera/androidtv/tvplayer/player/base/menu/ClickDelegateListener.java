/*
 * Forwards a click on a sub-list row to the click listener from the menu's data, passing the row
 * view, then closes the menu.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选集面板子列表的点击监听器。
 */
final class ClickDelegateListener implements AdapterView.OnItemClickListener {

	final EpisodeMenu owner;
	
	ClickDelegateListener(EpisodeMenu _owner) {
		owner = _owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		View.OnClickListener listener = owner.menuData.getClickListener();
		// With no listener set, the click does nothing and the menu stays open.
		if (listener != null) {
			listener.onClick(v);
			owner.hide();
		}
	}

}
