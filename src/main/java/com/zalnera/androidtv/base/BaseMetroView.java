package com.zalnera.androidtv.base;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * 磁贴布局：每个组件的大小为 宽高比例 × getItemUnitNumber()。
 * HORIZONTAL 时每行 getColumenNumber() 格、逐行向下排；VERTICAL 时每列 getColumenNumber() 格、逐列向右排。
 * 格子的大小取所有组件中最小的宽、高比例，大的组件占几格。子项的点击调用 widget.init，焦点变化调用 widget.onFocusChanged。
 */
public abstract class BaseMetroView extends RelativeLayout {

	/** The first tile takes focus when it is added. */
	public boolean isAutoFocus;

	/** Cursor for setItemPosition overrides; clear() resets it. */
	protected Point mCurrentPoint = new Point(0, 0);

	/** Widgets placed by the default setItemPosition, with their layout params. */
	private final ArrayList<BaseWidget> mPlaced = new ArrayList<BaseWidget>();
	private final ArrayList<RelativeLayout.LayoutParams> mPlacedParams = new ArrayList<RelativeLayout.LayoutParams>();

	public BaseMetroView(Context context) {
		this(context, null, 0);
	}

	public BaseMetroView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseMetroView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected abstract int getColumenNumber();

	protected abstract int getItemUnitNumber();

	protected abstract boolean isRelection(BaseWidget widget);

	protected Orientation getMetroItemOrientation() {
		return Orientation.HORIZONTAL;
	}

	/**
	 * Adds the widget's view as the next child, sized from its ratios, and wires its click to
	 * widget.init and its focus change to widget.onFocusChanged.
	 */
	public void addMetroItem(final BaseWidget widget) {
		final View view = widget.createView(getContext());
		if (view instanceof BaseListItemView) {
			((BaseListItemView) view).isRelection = isRelection(widget);
		}
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setClickable(true);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				widget.init(v.getContext());
			}
		});
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				widget.onFocusChanged(hasFocus);
			}
		});
		addView(view, setItemPosition(widget));
		if (isAutoFocus && getChildCount() == 1) {
			post(new Runnable() {
				@Override
				public void run() {
					view.requestFocus();
				}
			});
		}
	}

	/**
	 * Default placement: the widget is packed into the first free cells of the grid (see the class
	 * comment). Overrides may use mCurrentPoint as their own cursor.
	 */
	protected RelativeLayout.LayoutParams setItemPosition(BaseWidget widget) {
		int unit = getItemUnitNumber();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (widget.widthRatio * unit),
				(int) (widget.heightRatio * unit));
		mPlaced.add(widget);
		mPlacedParams.add(lp);
		pack();
		return lp;
	}

	/**
	 * Places every default-placed widget again, since a smaller widget added later makes the cells
	 * smaller.
	 */
	private void pack() {
		double cellW = Double.MAX_VALUE, cellH = Double.MAX_VALUE;
		for (int i = 0; i < mPlaced.size(); i++) {
			BaseWidget w = mPlaced.get(i);
			if (w.widthRatio > 0 && w.widthRatio < cellW) {
				cellW = w.widthRatio;
			}
			if (w.heightRatio > 0 && w.heightRatio < cellH) {
				cellH = w.heightRatio;
			}
		}
		if (cellW == Double.MAX_VALUE) {
			cellW = 1;
		}
		if (cellH == Double.MAX_VALUE) {
			cellH = 1;
		}
		int lanes = Math.max(1, getColumenNumber());
		boolean vertical = getMetroItemOrientation() == Orientation.VERTICAL;
		int unit = getItemUnitNumber();
		// used.get(line)[lane]: a line is a row (HORIZONTAL) or a column (VERTICAL).
		ArrayList<boolean[]> used = new ArrayList<boolean[]>();
		for (int i = 0; i < mPlaced.size(); i++) {
			BaseWidget w = mPlaced.get(i);
			int spanX = Math.max(1, (int) Math.round(w.widthRatio / cellW));
			int spanY = Math.max(1, (int) Math.round(w.heightRatio / cellH));
			int spanLane = Math.min(lanes, vertical ? spanY : spanX);
			int spanLine = vertical ? spanX : spanY;
			int line = 0, lane = 0;
			search: for (line = 0;; line++) {
				for (lane = 0; lane + spanLane <= lanes; lane++) {
					if (isFree(used, line, lane, spanLine, spanLane)) {
						break search;
					}
				}
			}
			for (int a = line; a < line + spanLine; a++) {
				while (used.size() <= a) {
					used.add(new boolean[lanes]);
				}
				for (int b = lane; b < lane + spanLane; b++) {
					used.get(a)[b] = true;
				}
			}
			int col = vertical ? line : lane;
			int row = vertical ? lane : line;
			RelativeLayout.LayoutParams lp = mPlacedParams.get(i);
			lp.leftMargin = (int) (col * cellW * unit);
			lp.topMargin = (int) (row * cellH * unit);
		}
	}

	private static boolean isFree(ArrayList<boolean[]> used, int line, int lane, int spanLine, int spanLane) {
		for (int a = line; a < line + spanLine && a < used.size(); a++) {
			for (int b = lane; b < lane + spanLane; b++) {
				if (used.get(a)[b]) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Removes every tile and resets the placement.
	 */
	public void clear() {
		removeAllViews();
		mPlaced.clear();
		mPlacedParams.clear();
		mCurrentPoint.set(0, 0);
	}

	/**
	 * Frees the card children's reflections.
	 */
	public void destroy() {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (v instanceof BaseListItemView) {
				((BaseListItemView) v).destroy();
			}
		}
	}
}
