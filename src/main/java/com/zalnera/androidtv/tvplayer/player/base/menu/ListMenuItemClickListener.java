package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

final class ListMenuItemClickListener implements AdapterView.OnItemClickListener {

	final ListMenuView owner;

	ListMenuItemClickListener(ListMenuView ins) {
		owner = ins;
	}
	
	@Override
	public final void onItemClick(AdapterView p1, View p2, int p3, long p4) {
		// The clicked row, tagged with its video index, is passed on. The menu hides only when a
		// listener exists.
		View.OnClickListener listener = owner.dataSource.getClickListener();
		if (listener != null) {
			listener.onClick(p2);
			owner.hide();
		}
	}
}
