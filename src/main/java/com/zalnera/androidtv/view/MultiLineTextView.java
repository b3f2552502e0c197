/*
 * A TextView whose two constructors set ellipsizing at the end. It sets no line limit of its own.
 */
package com.zalnera.androidtv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 多行文本：超出的行以省略号结尾
 */
public class MultiLineTextView extends TextView {

	public MultiLineTextView(Context context) {
		this(context, null);
	}

	public MultiLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEllipsize(android.text.TextUtils.TruncateAt.END);
	}
}
