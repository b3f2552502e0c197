/*
 * Configures the shared BaseMetroView for the sports live center: three columns, isRelection false
 * for every widget, item units taken from TvApplication.cardHeight and vertical item orientation.
 */
package com.zalnera.androidtv.view.sports.livecenter;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.base.BaseMetroView;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.base.Orientation;
import com.zalnera.androidtv.model.TvApplication;

/**
 * 体育频道metroView.
 */
public class SportsLiveCenterMetroView extends BaseMetroView {
	public SportsLiveCenterMetroView(Context context) {
		this(context, null, 0);
	}

	public SportsLiveCenterMetroView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SportsLiveCenterMetroView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getColumenNumber() {
		return 3;
	}

	@Override
	protected boolean isRelection(BaseWidget view) {
		return false;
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
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The width measured by BaseMetroView is kept, but the height is forced to the full screen
		// height whatever the parent's height spec allows.
		setMeasuredDimension(getMeasuredWidth(),
				(int) TvApplication.screenHeightPx);
	}
}
