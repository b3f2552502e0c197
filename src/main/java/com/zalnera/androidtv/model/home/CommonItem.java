/*
 * Lazily inflates and reuses the common-layout view, and flags the item for reload when onPrepare
 * sees one of two positions.
 */
package com.zalnera.androidtv.model.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.home.HomeCommonView;

public final class CommonItem extends HomeItem {
	/**
	 * Set only by onPrepare; nothing here clears it.
	 */
	public boolean pendingReload = false;
	private HomeCommonView commonView;

	@Override
	public final View createView(Context context) {
		if (commonView == null) {
			commonView = (HomeCommonView) LayoutInflater.from(context)
					.inflate(R.layout.home_page_item_common, null);
			commonView.initView(this);
		}
		return commonView;
	}
	
	/**
	 * Other positions leave pendingReload unchanged.
	 */
	@Override
	public final void onPrepare() {
		// account setting and about entries
		if (position == 403 || position == 404) {
			pendingReload = true;
		}
	}
}
