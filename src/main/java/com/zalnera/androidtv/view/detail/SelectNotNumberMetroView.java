/*
 * Gives BaseMetroView the layout of one title-style episode page: horizontal items, four columns,
 * TvApplication.cardHeight as the item unit number, and isRelection false for every widget.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;

import com.zalnera.androidtv.base.BaseMetroView;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.base.Orientation;
import com.zalnera.androidtv.model.TvApplication;

/**
 * 标题选集的一页：每页12集，每行4集
 */
public class SelectNotNumberMetroView extends BaseMetroView {

	public SelectNotNumberMetroView(Context context) {
		super(context);
	}

	@Override
	protected Orientation getMetroItemOrientation() {
		return Orientation.HORIZONTAL;
	}

	@Override
	protected int getColumenNumber() {
		return 4;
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
