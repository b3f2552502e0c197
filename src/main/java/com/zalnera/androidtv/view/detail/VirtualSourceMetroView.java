/*
 * Lays out source tiles as a centred, unpadded BaseMetroView grid with four horizontal items per
 * row. Each item unit is the application's card height, and no reflections are drawn.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zalnera.androidtv.base.BaseMetroView;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.base.Orientation;
import com.zalnera.androidtv.model.TvApplication;

public class VirtualSourceMetroView extends BaseMetroView {

	public VirtualSourceMetroView(Context context) {
		this(context, null, 0);
	}

	public VirtualSourceMetroView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VirtualSourceMetroView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Auto-focus is switched on so that a tile can take focus when the dialog opens.
		isAutoFocus = true;
		setPadding(0, 0, 0, 0);
		setGravity(Gravity.CENTER);
	}

	@Override
	protected Orientation getMetroItemOrientation() {
		return Orientation.HORIZONTAL;
	}

	@Override
	protected int getColumenNumber() {
		// Four columns per row. For example, six sites fill one row of four and a second row of
		// two.
		return 4;
	}

	@Override
	protected boolean isRelection(BaseWidget widget) {
		return false;
	}

	@Override
	protected int getItemUnitNumber() {
		// The unit size comes from TvApplication.cardHeight, so tile size follows that global
		// value.
		return TvApplication.cardHeight;
	}
}
