/*
 * Shows a page title as white, single-line, vertically centred text, sized in dip from
 * TvApplication.titleTextSize when that value is positive.
 */
package com.zalnera.androidtv.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.zalnera.androidtv.model.TvApplication;

/**
 * 页面标题，字号为 TvApplication.titleTextSize
 */
public class TitleView extends TextView {

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setGravity(Gravity.CENTER_VERTICAL);
		setTextColor(Color.WHITE);
		// Zero or less leaves the size from XML or the theme default.
		if (TvApplication.titleTextSize > 0) {
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, TvApplication.titleTextSize);
		}
	}

	public void setText(String title) {
		super.setText(title);
	}
}
