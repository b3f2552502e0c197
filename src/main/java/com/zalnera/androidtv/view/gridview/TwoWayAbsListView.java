/*
 * Base ViewGroup for the grid. Every child holds this class's own LayoutParams type: params of
 * another type fail checkLayoutParams and are rebuilt from their width and height, and missing
 * params default to wrap_content.
 */
package com.zalnera.androidtv.view.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Grid whose children carry {@link LayoutParams} with exact sizes in px.
 */
public abstract class TwoWayAbsListView extends ViewGroup {

	public TwoWayAbsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Keeps only width and height; any other fields of p are dropped.
		return new LayoutParams(p.width, p.height);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
