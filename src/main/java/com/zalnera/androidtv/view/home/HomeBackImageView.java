/*
 * Shows the item's picture across the tile background. The title is hidden until the owner reports
 * focus.
 */
package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalnera.androidtv.model.home.BackImageItem;
import com.ixraren.common.data.view.AsyncImageView;

/**
 * 整图图块：标题只在获得焦点时显示
 */
public class HomeBackImageView extends HomeItemView {

	public HomeBackImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(BackImageItem backImageItem) {
		bindItem(backImageItem);
		((AsyncImageView) bgView).setImageUrl(backImageItem.data.iconUrl);
		// INVISIBLE rather than GONE keeps the title's space, so showing it on focus does not
		// shift the layout.
		titleView.setVisibility(View.INVISIBLE);
	}

	public void onOwnerFocusChange(boolean hasFocus) {
		titleView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
	}
}
