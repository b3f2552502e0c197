/*
 * Makes the one-argument setTextSize take its value in dip instead of sp, so the size does not
 * follow the system font-scale setting.
 */
package com.zalnera.androidtv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView whose setTextSize(float) takes dip instead of sp.
 */
public class TextViewDip extends TextView {

	public TextViewDip(Context context) {
		super(context);
	}

	public TextViewDip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewDip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * TabItemView calls this form and so sizes its text in dip.
	 */
	@Override
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}
}
