package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

final class BiliMenuItemClickListener implements AdapterView.OnItemClickListener {

	final BiliMenu owner;

	BiliMenuItemClickListener(BiliMenu ins) {
		owner = ins;
	}
	
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		owner.hide();
	}
}
