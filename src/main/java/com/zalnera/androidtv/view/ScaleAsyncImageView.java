package com.zalnera.androidtv.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixraren.common.data.view.AsyncImageView;

/**
 * AsyncImageView that scales its image to fit inside its bounds (also for assets:// images).
 */
public class ScaleAsyncImageView extends AsyncImageView {

	public ScaleAsyncImageView(Context context) {
		this(context, null);
	}

	public ScaleAsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
