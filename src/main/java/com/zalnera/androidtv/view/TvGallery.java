package com.zalnera.androidtv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

/**
 * 分页画廊：适配器的每一项是一整页，页与页横向排列。焦点移到另一页的子项时翻到那一页，
 * 并通知 OnItemChangedListener。
 */
public abstract class TvGallery extends ViewGroup {
	private BaseAdapter adapter;
	private int currentIndex;
	private OnItemChangedListener itemChangedListener;

	public TvGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Resets the gallery to its first page.
	 */
	protected void initGallery() {
		currentIndex = 0;
		scrollTo(0, 0);
	}

	/**
	 * false: focus does not leave the current page (see focusSearch).
	 */
	protected boolean isScrollable() {
		return true;
	}

	/**
	 * Adds one page per adapter item and shows the first one.
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		initGallery();
	}

	public Adapter getAdapter() {
		return adapter;
	}

	public SpinnerAdapter getSpinnerAdapter() {
		return adapter;
	}

	public void setOnItemChangedListener(OnItemChangedListener listener) {
		itemChangedListener = listener;
	}

	/**
	 * Shows page index; a change of page is reported.
	 */
	public void selectItem(int index) {
		if (index < 0 || index >= getChildCount()) {
			return;
		}
		scrollTo(index * getWidth(), 0);
		if (index != currentIndex) {
			currentIndex = index;
			if (itemChangedListener != null) {
				itemChangedListener.onItemChanged(index);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		scrollTo(currentIndex * width, 0);
	}

	/**
	 * Focus moving into another page turns to that page.
	 */
	@Override
	public void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
		selectItem(indexOfChild(child));
	}

	/**
	 * When the gallery is not scrollable, focus does not move into another page; pages then
	 * change only through selectItem.
	 */
	@Override
	public View focusSearch(View focused, int direction) {
		View next = super.focusSearch(focused, direction);
		if (!isScrollable() && next != null) {
			View page = getChildAt(currentIndex);
			View p = next;
			while (p != null && p.getParent() != this) {
				p = p.getParent() instanceof View ? (View) p.getParent() : null;
			}
			if (p != null && p != page) {
				return null;
			}
		}
		return next;
	}
}
