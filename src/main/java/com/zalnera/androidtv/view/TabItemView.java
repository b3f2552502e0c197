/*
 * Turns each tab-bar entry into a focusable, clickable, single-line, centred text button whose
 * text size and padding follow the shared title size.
 */
package com.zalnera.androidtv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;

/**
 * 标签栏中的一项：可获取焦点、可点击的文字按钮
 */
public class TabItemView extends TextViewDip {

	public TabItemView(Context context) {
		this(context, null);
	}

	public TabItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setClickable(true);
		setSingleLine(true);
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.drawable.tv_tab_item_bg);
		setTextColor(getResources().getColorStateList(R.color.tv_tab_text));
		// A titleTextSize of zero or less keeps the size from the style; otherwise TextViewDip
		// reads the value as dip.
		if (TvApplication.titleTextSize > 0) {
			setTextSize(TvApplication.titleTextSize);
		}
		// getTextSize() is in px, so padding follows the final size: 30 px text gives 18 px at the
		// sides and 18 / 4 = 4 px at top and bottom.
		int padding = (int) (getTextSize() * 0.6f);
		setPadding(padding, padding / 4, padding, padding / 4);
	}

	public void setText(String text) {
		super.setText(text);
	}
}
