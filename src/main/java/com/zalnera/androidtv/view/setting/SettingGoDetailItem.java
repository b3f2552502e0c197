/*
 * Plain layout whose only added behaviour is a key listener bound to this item, installed at
 * construction.
 */
package com.zalnera.androidtv.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SettingGoDetailItem extends LinearLayout {

	public SettingGoDetailItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnKeyListener(new SettingGoDetailKeyListener(this));
	}
}
