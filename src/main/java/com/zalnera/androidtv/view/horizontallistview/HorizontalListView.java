/*
 * Keeps child views for a run of adapter positions starting at firstPosition, and the run always
 * holds selectedPosition. Each layout pass, unless loading is set, applies pendingPosition,
 * rebinds children when the observer flagged a data change, and trims or extends the window with
 * fillWindow. It then places the children side by side. Left and right keys that the children
 * leave unhandled go to moveSelection. Children taken out of the window go to scrap and return to
 * the adapter as convert views.
 */
package com.zalnera.androidtv.view.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * 横向列表：从左到右排列适配器给出的子项，只排放得下的几项。子项自己获取焦点；
 * 左右键越过最后（或最前）一项时滚动一项、选中新项并通过 ViewListener 报告；到两端时不处理按键，焦点可以离开。
 */
public class HorizontalListView extends AbsHorizontalListView {

	/** Adapter position of the selected item. */
	protected int selectedPosition;
	/** Adapter position of child 0. */
	protected int firstPosition;
	/** Position to select at the next layout, or -1. */
	protected int pendingPosition = -1;

	/**
	 * Written by setNextSelectedPosition; moveSelection sets it to each new position.
	 */
	private int nextSelectedPosition = -1;
	private ListAdapter mAdapter;
	/**
	 * Set by the observer; layout clears it once children are rebound, and setAdapter clears it
	 * too.
	 */
	private boolean mDataChanged;
	private HorizontalScrollListener scrollListener;
	private ViewListener viewListener;
	private Drawable itemSelector;
	private final Rect selectorRect = new Rect();
	/** Children taken out of the window, handed back to the adapter as convert views. */
	private final ArrayList<View> scrap = new ArrayList<View>();

	/**
	 * Both callbacks only flag and request layout. Several notifications before the next pass lead
	 * to a single rebind.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			refreshLayout();
		}

		@Override
		public void onInvalidated() {
			mDataChanged = true;
			refreshLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The list itself never holds focus; onRequestFocusInDescendants passes it to the selected
		// child.
		setFocusable(false);
	}

	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			// Unregistering stops the old adapter from triggering layouts on this list.
			mAdapter.unregisterDataSetObserver(observer);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		removeAllViewsInLayout();
		// Scrap views came from the old adapter, so they are discarded rather than passed to the
		// new one.
		scrap.clear();
		firstPosition = 0;
		selectedPosition = 0;
		// No children remain to rebind, so the change flag is reset.
		mDataChanged = false;
		refreshLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	public void setScrollListener(HorizontalScrollListener listener) {
		scrollListener = listener;
	}

	public void setViewListener(ViewListener listener) {
		viewListener = listener;
	}

	/**
	 * Drawn behind the selected child.
	 */
	public void setItemSelector(Drawable selector) {
		itemSelector = selector;
	}

	public View getSelectedItemView() {
		// Returns null when the selection lies before the window. Past the end, getChildAt also
		// returns null. For example, firstPosition 3 and selection 5 give child 2.
		if (selectedPosition < firstPosition) {
			return null;
		}
		return getChildAt(selectedPosition - firstPosition);
	}

	/**
	 * Adapter position of a child, or -1 if it is not a child.
	 */
	public int positionOfView(View child) {
		int index = indexOfChild(child);
		// For example, child index 2 with firstPosition 10 gives position 12.
		return index < 0 ? -1 : firstPosition + index;
	}

	public void setNextSelectedPosition(int position) {
		nextSelectedPosition = position;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		// Only redraws the selector; the window and focus are not moved.
		invalidate();
	}

	public int getCurrentPosition() {
		return selectedPosition;
	}

	/**
	 * The adapter item at the selected position, or null.
	 */
	public Object getCurrentItem() {
		// Out-of-range or no adapter yields null instead of letting getItem fail.
		if (mAdapter == null || selectedPosition < 0 || selectedPosition >= mAdapter.getCount()) {
			return null;
		}
		return mAdapter.getItem(selectedPosition);
	}

	private int getCount() {
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	@Override
	void refreshLayout() {
		requestLayout();
		invalidate();
	}

	/**
	 * Lays the children out again starting at x, with their tops at y.
	 */
	void layoutAt(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children sit edge to edge with no gap. From x=48 with widths 200 and 300 they span
			// 48-248 and 248-548.
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are re-measured on every pass so layoutAt and usedWidth have current sizes.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		for (int i = 0; i < getChildCount(); i++) {
			measureItem(getChildAt(i));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// While loading, the window is not rebuilt, but the existing children are still placed, so
		// the old items stay visible.
		if (!loading) {
			layout();
		}
		layoutAt(getPaddingLeft(), getPaddingTop());
		if (!loading) {
			notifyScroll();
		}
	}

	@Override
	void layout() {
		int count = getCount();
		// An out-of-range pending position is kept, and it is tried again on a later pass.
		if (pendingPosition >= 0 && pendingPosition < count) {
			selectedPosition = pendingPosition;
			pendingPosition = -1;
		}
		// Rebinding comes before fillWindow so width decisions use the new data's sizes.
		if (mDataChanged) {
			mDataChanged = false;
			rebindChildren(count);
		}
		fillWindow();
	}

	/**
	 * Binds every child again after the data changed; children past the new count are dropped.
	 */
	private void rebindChildren(int count) {
		// Walking from the end means removing a child does not shift the indexes still to be
		// visited.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			int position = firstPosition + i;
			if (position >= count) {
				removeViewInLayout(child);
			} else {
				View v = mAdapter.getView(position, child, this);
				// The adapter returned a different view, so it replaces the old child at the same
				// index.
				if (v != child) {
					removeViewInLayout(child);
					addItem(v, i);
				} else {
					measureItem(child);
				}
			}
		}
	}

	/**
	 * Makes the laid-out children cover firstPosition onwards as far as the width allows, always
	 * including the selected position.
	 */
	private void fillWindow() {
		int count = getCount();
		// An empty adapter clears the window and resets both positions to 0.
		if (count == 0) {
			removeAllViewsInLayout();
			firstPosition = 0;
			selectedPosition = 0;
			return;
		}
		// After the data shrinks, children whose positions no longer exist are dropped, and the
		// window restarts at the last item.
		if (firstPosition >= count) {
			removeAllViewsInLayout();
			firstPosition = count - 1;
		}
		if (selectedPosition >= count) {
			selectedPosition = count - 1;
		}
		if (selectedPosition < 0) {
			selectedPosition = 0;
		}
		// A selection before the window is reached by prepending children. With firstPosition 5
		// and selection 3, views 4 and then 3 are added at index 0.
		while (selectedPosition < firstPosition) {
			firstPosition--;
			addItem(obtainView(firstPosition), 0);
		}
		// At least one child is needed so that the last child's width can be read below.
		if (getChildCount() == 0) {
			addItem(obtainView(firstPosition), -1);
		}
		int right = getWidth() - getPaddingRight();
		int position = firstPosition + getChildCount();
		while (position < count) {
			int lastWidth = getChildAt(getChildCount() - 1).getMeasuredWidth();
			// The last child's width stands in for the new item's width. Items are always added up
			// to the selection. Past it, with paddingLeft 48, used 600, last 200 and right 800,
			// 848 > 800 stops the loop.
			if (position > selectedPosition && getPaddingLeft() + usedWidth() + lastWidth > right) {
				break;
			}
			addItem(obtainView(position), -1);
			position++;
			// Keeps the selected item in the window by dropping items from the start.
			while (getChildCount() > 1 && firstPosition < selectedPosition
					&& getPaddingLeft() + usedWidth() > right) {
				// Dropped from the start until the width fits, though never past the selection.
				recycle(getChildAt(0));
				firstPosition++;
			}
		}
		// Drops items at the end that no longer fit, never the selected one.
		while (getChildCount() > 1 && firstPosition + getChildCount() - 1 > selectedPosition
				&& getPaddingLeft() + usedWidth() > right) {
			// Trailing children past the selection are recycled while the row is still too wide.
			recycle(getChildAt(getChildCount() - 1));
		}
	}

	private int usedWidth() {
		int used = 0;
		for (int i = 0; i < getChildCount(); i++) {
			used += getChildAt(i).getMeasuredWidth();
		}
		return used;
	}

	private View obtainView(int position) {
		// The last scrap view is offered as the convert view; the adapter may return it or a new
		// one.
		View convert = scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
		return mAdapter.getView(position, convert, this);
	}

	private void recycle(View child) {
		removeViewInLayout(child);
		scrap.add(child);
	}

	private void addItem(View v, int index) {
		android.view.ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null) {
			lp = generateDefaultLayoutParams();
		} else if (!checkLayoutParams(lp)) {
			lp = generateLayoutParams(lp);
		}
		// addViewInLayout does not request another layout, since this runs inside one.
		addViewInLayout(v, index, lp, true);
		// Measured immediately so usedWidth includes the new child.
		measureItem(v);
	}

	private void measureItem(View child) {
		android.view.ViewGroup.LayoutParams lp = child.getLayoutParams();
		// A fixed size such as width 200 gives EXACTLY 200. WRAP_CONTENT or MATCH_PARENT, being
		// negative, give AT_MOST the list width; height also subtracts vertical padding.
		int w = lp != null && lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(Math.max(0, getWidth()), MeasureSpec.AT_MOST);
		int h = lp != null && lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.AT_MOST);
		child.measure(w, h);
	}

	private void notifyScroll() {
		if (scrollListener != null) {
			scrollListener.onScroll(firstPosition, getChildCount(), getCount());
		}
	}

	/**
	 * Left/right keys the focused child leaves unhandled move the selection by one item, scrolling
	 * when it passes the laid-out children. At either end they stay unhandled.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Children get the key first; only unhandled key-down events move the selection.
		boolean handled = super.dispatchKeyEvent(event);
		if (!handled && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
				handled = moveSelection(-1);
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
				handled = moveSelection(1);
			}
		}
		return handled;
	}

	private boolean moveSelection(int delta) {
		int count = getCount();
		int to = selectedPosition + delta;
		// Returning false at either end, while loading or with no children, lets focus search move
		// focus out of the list.
		if (loading || to < 0 || to >= count || getChildCount() == 0) {
			return false;
		}
		boolean scrolled = false;
		// The target lies outside the window. For example, firstPosition 0 with 4 children and
		// selection 3, moving right to 4, makes fillWindow drop from the start.
		if (to < firstPosition || to >= firstPosition + getChildCount()) {
			selectedPosition = to;
			fillWindow();
			layoutAt(getPaddingLeft(), getPaddingTop());
			scrolled = true;
		}
		View child = getChildAt(to - firstPosition);
		// Clearing the pending position stops a later layout from jumping back to it.
		pendingPosition = -1;
		setNextSelectedPosition(to);
		setSelectedPosition(to);
		playSoundEffect(SoundEffectConstants.getContantForFocusDirection(delta > 0 ? FOCUS_RIGHT : FOCUS_LEFT));
		if (viewListener != null) {
			// When a ViewListener is set, it receives the child instead of the child being
			// focused.
			viewListener.onViewChanged(child);
		} else {
			child.requestFocus();
		}
		if (scrolled) {
			notifyScroll();
		}
		return true;
	}

	/**
	 * Focus given to the list goes to the selected child.
	 */
	@Override
	protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
		View selected = getSelectedItemView();
		// If the selected child is missing or refuses focus, the default ViewGroup search is used.
		if (selected != null && selected.requestFocus(direction, previouslyFocusedRect)) {
			return true;
		}
		return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		View selected = getSelectedItemView();
		// Drawing before super.dispatchDraw puts the selector behind the children.
		if (itemSelector != null && selected != null) {
			selectorRect.set(selected.getLeft(), selected.getTop(), selected.getRight(), selected.getBottom());
			itemSelector.setBounds(selectorRect);
			itemSelector.draw(canvas);
		}
		super.dispatchDraw(canvas);
	}
}
