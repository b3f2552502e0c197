/*
 * Lazily inflates the back-image layout once, binds it to this item and reuses it, then passes
 * focus changes on to it.
 */
package com.zalnera.androidtv.model.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.home.HomeBackImageView;

public final class BackImageItem extends HomeItem {
	private HomeBackImageView backImageView;
	
	@Override
	public final View createView(Context context) {
		if (backImageView == null) {
			backImageView = (HomeBackImageView) LayoutInflater.from(context)
					.inflate(R.layout.home_page_item_backimage, null);
			backImageView.initView(this);
		}
		return backImageView;
	}
	
	/**
	 * Needs createView to have run first, because backImageView stays null until then.
	 */
	@Override
	public final void onFocusChanged(boolean hasFocus) {
		backImageView.onOwnerFocusChange(hasFocus);
	}
}
