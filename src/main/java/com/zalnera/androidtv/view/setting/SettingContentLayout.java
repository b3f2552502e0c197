/*
 * Settings content container that pads itself in proportion to the screen and, once inflated,
 * gives every child the same margin on all four sides.
 */
package com.zalnera.androidtv.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnera.androidtv.model.TvApplication;

public class SettingContentLayout extends LinearLayout {

	public SettingContentLayout(Context context) {
		super(context);
	}

	public SettingContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		int topBottomPadding = (int)(TvApplication.screenHeightPx/24f);
		int leftRightPadding = (int)(TvApplication.screenWidthPx/22f);
		// Only this constructor, the one used by XML inflation, applies the padding.
		setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
	}

	public SettingContentLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// A 1080 px height gives 1080 / 34.3, truncated to 31 px per side.
		int margins = (int) (TvApplication.screenHeightPx / 34.3);
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = this.getChildAt(i);
			((LayoutParams)v.getLayoutParams()).setMargins(margins, margins, margins, margins);
		}
	}
}
