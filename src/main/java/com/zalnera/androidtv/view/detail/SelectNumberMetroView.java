/*
 * Gives BaseMetroView the layout of one numbered-episode page: horizontal items, five columns,
 * TvApplication.cardHeight as the item unit number, and isRelection false for every widget.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;

import com.zalnera.androidtv.base.BaseMetroView;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.base.Orientation;
import com.zalnera.androidtv.model.TvApplication;

/**
 * 数字选集的一页：每行5集
 */
public class SelectNumberMetroView extends BaseMetroView {

	public SelectNumberMetroView(Context context) {
		super(context);
	}

	@Override
	protected Orientation getMetroItemOrientation() {
		return Orientation.HORIZONTAL;
	}

	@Override
	protected int getColumenNumber() {
		// With PAGE_SIZE 20 in SelectNumberMasterView, a full page is four rows of five.
		return 5;
	}

	@Override
	protected int getItemUnitNumber() {
		return TvApplication.cardHeight;
	}

	@Override
	protected boolean isRelection(BaseWidget widget) {
		return false;
	}
}
