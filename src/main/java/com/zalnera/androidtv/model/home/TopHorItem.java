/*
 * Lazily inflates and reuses the tophor-layout view, and in onPrepare picks a title color and a
 * background for one position.
 */
package com.zalnera.androidtv.model.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.home.HomeTopHorView;

public final class TopHorItem extends HomeItem {
	/**
	 * Left at 0 unless onPrepare sees position 302.
	 */
	public int titleColorRes;
	public int backgroundRes;
	private HomeTopHorView topHorView;

	@Override
	public final View createView(Context context) {
		if (topHorView == null) {
			topHorView = (HomeTopHorView) LayoutInflater.from(context).inflate(
					R.layout.home_page_item_tophor, null);
			topHorView.initView(this);
		}
		return topHorView;
	}
	
	/**
	 * Any other position leaves both resource fields unchanged.
	 */
	@Override
	public final void onPrepare() {
		// chase entry
		if (position == 302) {
			titleColorRes = R.color.history_subtitle_color;
			backgroundRes = R.drawable.chase_itemview_bg;
		}
	}
}
