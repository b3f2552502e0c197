package com.zalnera.androidtv.tvplayer.player.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base view for the loading indicator; subclasses set up their views in
 * initView().
 *
 */
public abstract class BaseMediaLoading extends LinearLayout {

	public BaseMediaLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected abstract void initView();

	/**
	 * initView runs after inflation, so subclasses can find their child views there.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE keeps the layout space, so neighbours do not shift.
	 */
	public void hide() {
		setVisibility(View.INVISIBLE);
	}

}
