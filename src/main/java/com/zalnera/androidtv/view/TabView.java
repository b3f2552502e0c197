package com.zalnera.androidtv.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnera.androidtv.base.ItemInfo;

import java.util.ArrayList;

/**
 * 标签栏：一行 TabItemView。获得焦点的标签在短暂停留后成为选中项并通知 OnChangeListener；
 * 点击通知 OnItemClickListener；tabSelected 只改变高亮，不回调 OnChangeListener。
 */
public class TabView extends LinearLayout implements View.OnFocusChangeListener, View.OnClickListener {
	/** Delay between a tab taking focus and it being reported as selected. */
	private static final int SELECT_DELAY = 300;

	private int selectedIndex = -1;
	private int itemPadding = -1;
	private boolean autoSelected = true;
	private boolean autoFocus = true;
	private OnItemClickListener clickListener;
	private OnChangeListener changeListener;
	private OnTabSelectedListener selectedListener;
	private final Handler handler = new Handler();
	private int pendingIndex = -1;
	private final Runnable selectRunnable = new Runnable() {
		@Override
		public void run() {
			int index = pendingIndex;
			pendingIndex = -1;
			if (index >= 0 && index != selectedIndex) {
				setSelectedTab(index);
				if (changeListener != null) {
					changeListener.onChange(index);
				}
			}
		}
	};

	public TabView(Context context) {
		this(context, null);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Replaces the tabs with one TabItemView per item, labelled with its title. The first tab
	 * starts selected. A null list (a page without filters) leaves no tabs.
	 */
	public void createView(ArrayList<? extends ItemInfo> items) {
		removeAllTabs();
		if (items == null) {
			return;
		}
		for (int i = 0; i < items.size(); i++) {
			TabItemView tab = new TabItemView(getContext());
			tab.setText(items.get(i).title);
			if (itemPadding >= 0) {
				tab.setPadding(itemPadding, tab.getPaddingTop(), itemPadding, tab.getPaddingBottom());
			}
			tab.setOnFocusChangeListener(this);
			tab.setOnClickListener(this);
			addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		if (items.size() > 0) {
			setSelectedTab(0);
		}
	}

	public void removeAllTabs() {
		handler.removeCallbacks(selectRunnable);
		pendingIndex = -1;
		selectedIndex = -1;
		removeAllViews();
	}

	public void setTabText(int index, String text) {
		View v = getChildAt(index);
		if (v instanceof TabItemView) {
			((TabItemView) v).setText(text);
		}
	}

	public void setTabText(int index, ItemInfo info) {
		setTabText(index, info.title);
	}

	/**
	 * true: a tab that keeps focus becomes the selected tab.
	 */
	public void isAutoSelected(boolean autoSelected) {
		this.autoSelected = autoSelected;
	}

	public void setItemPadding(int padding) {
		itemPadding = padding;
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			v.setPadding(padding, v.getPaddingTop(), padding, v.getPaddingBottom());
		}
	}

	public void setClickListener(OnItemClickListener listener) {
		clickListener = listener;
	}

	public void setSelectChanngeListener(OnChangeListener listener) {
		changeListener = listener;
	}

	public void setTabViewCorrectSelectedListener(OnTabSelectedListener listener) {
		selectedListener = listener;
	}

	/**
	 * Called when the page changed elsewhere: highlights tab index and tells the
	 * OnTabSelectedListener, never the OnChangeListener.
	 */
	public void tabSelected(int index) {
		if (index < 0 || index >= getChildCount()) {
			return;
		}
		handler.removeCallbacks(selectRunnable);
		pendingIndex = -1;
		setSelectedTab(index);
		if (selectedListener != null) {
			selectedListener.tabSelected(index);
		}
	}

	public void autoFocusStart() {
		autoFocus = true;
	}

	public void autoFocusStop() {
		autoFocus = false;
		handler.removeCallbacks(selectRunnable);
		pendingIndex = -1;
	}

	private void setSelectedTab(int index) {
		selectedIndex = index;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}

	/**
	 * Focus coming from outside lands on the selected tab; tabs that a focus doesn't select (filter
	 * buttons) are each a target.
	 */
	@Override
	public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
		View selected = getChildAt(selectedIndex);
		if (!hasFocus() && selected != null && autoSelected) {
			selected.addFocusables(views, direction, focusableMode);
		} else {
			super.addFocusables(views, direction, focusableMode);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && autoSelected && autoFocus) {
			handler.removeCallbacks(selectRunnable);
			pendingIndex = indexOfChild(v);
			handler.postDelayed(selectRunnable, SELECT_DELAY);
		}
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(this, indexOfChild(v));
		}
	}
}
