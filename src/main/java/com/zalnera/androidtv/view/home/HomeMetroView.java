/*
 * Configures BaseMetroView for a home page. It sets the unit size to TvApplication.cardHeight,
 * vertical item orientation, no reflection, and padding based on 48dp.
 */
package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.base.BaseMetroView;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.base.Orientation;
import com.zalnera.androidtv.model.TvApplication;

/**
 * 首页一页的图块：两行，按列从上到下排列，横向滚动
 */
public class HomeMetroView extends BaseMetroView {

	public HomeMetroView(Context context) {
		this(context, null);
	}

	public HomeMetroView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 48dp in pixels; for example density 2 gives 96px on the sides and 48px above and below.
		int margin = (int) (48 * getResources().getDisplayMetrics().density);
		// 上下留出焦点放大的空间
		setPadding(margin, margin / 2, margin, margin / 2);
		// Without clipping to padding, an enlarged tile can draw into the padding area.
		setClipToPadding(false);
	}

	@Override
	protected int getColumenNumber() {
		return 2;
	}

	@Override
	protected int getItemUnitNumber() {
		return TvApplication.cardHeight;
	}

	@Override
	protected Orientation getMetroItemOrientation() {
		return Orientation.VERTICAL;
	}

	@Override
	protected boolean isRelection(BaseWidget widget) {
		return false;
	}
}
