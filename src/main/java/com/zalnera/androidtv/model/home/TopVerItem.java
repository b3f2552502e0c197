/*
 * Lazily inflates and reuses the topver-layout view; onPrepare fills its width, colors, background
 * and float settings for two positions, each with its own values.
 */
package com.zalnera.androidtv.model.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.home.HomeTopVerView;

public final class TopVerItem extends HomeItem {
	/**
	 * Derived from TvApplication.screenHeightDp in onPrepare; stays 0 for other positions.
	 */
	public int itemWidth;
	public int titleColorRes;
	public boolean floating;
	public int cutlineColorRes;
	public int backgroundRes;
	public int floatImageRes;
	private HomeTopVerView topVerView;
	
	@Override
	public final View createView(Context context) {
		if (topVerView == null) {
			topVerView = (HomeTopVerView) LayoutInflater.from(context).inflate(
					R.layout.home_page_item_topver, null);
			topVerView.initView(this);
		}
		return topVerView;
	}
	
	@Override
	public final void onPrepare() {
		// history entry
		if (position == 301) {
			// Example: a screen height of 540 gives 540 / 28 = 19.28, truncated to 19.
			itemWidth = (int) (TvApplication.screenHeightDp / 28f);
			titleColorRes = R.color.history_subtitle_color;
			floating = false;
			cutlineColorRes = R.color.white;
			backgroundRes = R.drawable.history_itemview_bg;
		}
		// store entry
		if (position == 303) {
			// The store entry is 1.8 times as wide: 540 / 28 * 1.8 = 34.7, truncated to 34.
			itemWidth = (int) (TvApplication.screenHeightDp / 28f * 1.8);
			floating = true;
			titleColorRes = R.color.white;
			cutlineColorRes = R.color.usercenter_cutline;
			floatImageRes = R.drawable.home_store_floatimage_bg;
		}
	}
}
