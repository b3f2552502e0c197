/*
 * Lazily inflates one anim-layout view per item, binds it to this item, and returns that same view
 * on later calls; focus changes are passed on to that view.
 */
package com.zalnera.androidtv.model.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.home.HomeAnimView;

public final class AnimItem extends HomeItem {
	private HomeAnimView animView;
	
	@Override
	public final View createView(Context context) {
		if (animView == null) {
			animView = (HomeAnimView) LayoutInflater.from(context).inflate(
					R.layout.home_page_item_anim, null);
			animView.initView(this);
		}
		return animView;
	}

	/**
	 * createView must run first, because animView stays null until then.
	 */
	@Override
	public final void onFocusChanged(boolean hasFocus) {
		animView.onOwnerFocusChange(hasFocus);
	}
}
