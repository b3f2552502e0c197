/*
 * Lazily inflates and reuses the top-layout view; onPrepare turns on a float image for two
 * positions, each with its own drawable.
 */
package com.zalnera.androidtv.model.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.home.HomeTopView;

public final class TopItem extends HomeItem {
	/**
	 * False until onPrepare matches position 401 or 402; it is never reset here.
	 */
	public boolean floatImageShown = false;
	public int floatImageRes;
	private HomeTopView topView;

	@Override
	public final View createView(Context context) {
		if (topView == null) {
			topView = (HomeTopView) LayoutInflater.from(context).inflate(
					R.layout.home_page_item_top, null);
			topView.initView(this);
		}
		return topView;
	}
	
	/**
	 * The two checks are independent, but position can match at most one of them.
	 */
	@Override
	public final void onPrepare() {
		// play setting entry
		if (position == 401) {
			floatImageRes = R.drawable.playsetting_floatimage;
			floatImageShown = true;
		}
		// user setting entry
		if (position == 402) {
			floatImageRes = R.drawable.usersetting_floatimage;
			floatImageShown = true;
		}
	}
}
