/*
 * On a click, passes the clicked row view, whose tag holds the video index, to the data source's
 * click listener and then hides the menu; with no listener, nothing happens.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

final class ListMenuItemClickListener implements AdapterView.OnItemClickListener {

	final ListMenuView owner;

	ListMenuItemClickListener(ListMenuView ins) {
		owner = ins;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		View.OnClickListener listener = owner.dataSource.getClickListener();
		if (listener != null) {
			listener.onClick(view);
			owner.hide();
		}
	}
}
