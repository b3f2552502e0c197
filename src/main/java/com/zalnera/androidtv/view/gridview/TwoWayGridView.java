/*
 * Horizontally scrolling grid over a ListAdapter that fills columns top to bottom, so position p
 * sits in column p / rows and row p % rows. Layout binds only a window of rows × columns items
 * starting at firstPosition, passing current children back as convert views. Key handling moves
 * selectedPosition and refills when it leaves the window. Descendants cannot take focus, so the
 * grid holds focus itself, reports the selected child to GridViewCallback, and gives
 * GridScrollListener the window after each layout and after each key move that shifts it.
 */
package com.zalnera.androidtv.view.gridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;

/**
 * 横向滚动的网格：按列排列（每列放满高度能容纳的行数），网格本身持有焦点，
 * 方向键移动选中项并通过 GridViewCallback 报告选中的子项；在边缘不处理按键。
 */
public class TwoWayGridView extends TwoWayAbsListView {

	/** Adapter position of the selected item. */
	protected int selectedPosition;
	/** Adapter position of child 0 (always the top of a column). */
	protected int firstPosition;
	protected ListAdapter adapter;

	private int itemWidth = -1;
	private int itemHeight = -1;
	private int spacing;
	/**
	 * Set by the observer and setAdapter; onLayout rebinds children only when this is set or the
	 * bounds changed, and otherwise just repositions them.
	 */
	private boolean mDataChanged;
	/**
	 * Whether the selection has been reported since setAdapter; lets the first layout that finds
	 * focus and a selected child report once.
	 */
	private boolean reported;
	private GridScrollListener scrollListener;
	private GridViewCallback gridViewCallback;

	/**
	 * A data change marks the window stale and asks for a new layout; invalidation is handled the
	 * same way.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public TwoWayGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusable(true);
		setFocusableInTouchMode(true);
		// Children never take focus, so D-pad keys reach this view's onKeyDown.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	public void setAdapter(ListAdapter adapter) {
		// Moves the observer from the old adapter to the new one, so the old adapter's changes no
		// longer relayout this grid.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Dropping all children keeps views bound to the old adapter from being passed back as
		// convert views; the window and the selection restart at position 0.
		removeAllViewsInLayout();
		firstPosition = 0;
		selectedPosition = 0;
		reported = false;
		mDataChanged = true;
		requestLayout();
		invalidate();
	}

	public void setScrollListener(GridScrollListener listener) {
		scrollListener = listener;
	}

	public void setGridViewCallback(GridViewCallback callback) {
		gridViewCallback = callback;
	}

	/**
	 * Space between rows, and between columns.
	 */
	public void setVerticalSpacing(int spacing) {
		this.spacing = spacing;
		requestLayout();
	}

	public void setItemWidth(int width) {
		itemWidth = width;
		requestLayout();
	}

	public void setItemHeight(int height) {
		itemHeight = height;
		requestLayout();
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	private int cellWidth() {
		// Without a fixed width, the first child's measured width stands for every cell; with no
		// children it is 0, which getColumns treats as one column.
		return itemWidth >= 0 ? itemWidth : getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0;
	}

	private int cellHeight() {
		return itemHeight >= 0 ? itemHeight : getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
	}

	/**
	 * Rows that fit in the height; at least one.
	 */
	private int getRows() {
		int h = cellHeight();
		if (h <= 0) {
			return 1;
		}
		// Every row but the last needs one spacing, so spacing is added to the free height first:
		// height 400, no padding, cell 120, spacing 20 gives 420 / 140 = 3 rows.
		return Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom() + spacing) / (h + spacing));
	}

	/**
	 * Columns that fit in the width; at least one.
	 */
	private int getColumns() {
		int w = cellWidth();
		if (w <= 0) {
			return 1;
		}
		// Width 1000, no padding, cell 180, spacing 20 gives 1020 / 200 = 5 columns.
		return Math.max(1, (getWidth() - getPaddingLeft() - getPaddingRight() + spacing) / (w + spacing));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		for (int i = 0; i < getChildCount(); i++) {
			measureItem(getChildAt(i));
		}
	}

	private void measureItem(View child) {
		android.view.ViewGroup.LayoutParams lp = child.getLayoutParams();
		// A fixed item size wins over the child's own params; negative wrap or match values become
		// 0.
		int w = itemWidth >= 0 ? itemWidth : lp != null && lp.width >= 0 ? lp.width : 0;
		int h = itemHeight >= 0 ? itemHeight : lp != null && lp.height >= 0 ? lp.height : 0;
		child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getCount();
		if (mDataChanged || changed) {
			mDataChanged = false;
			// With 0 items the selection becomes -1 and then 0; with 10 items a selection of 12
			// becomes 9.
			if (selectedPosition >= count) {
				selectedPosition = count - 1;
			}
			if (selectedPosition < 0) {
				selectedPosition = 0;
			}
			fill();
		}
		positionChildren();
		notifyScroll();
		// Covers focus that arrived before any child existed, when onFocusChanged had nothing to
		// report.
		if (!reported && hasFocus() && getSelectedChild() != null) {
			reported = true;
			report();
		}
	}

	/**
	 * Binds the children for the window of columns starting at firstPosition, reusing the current
	 * children as convert views.
	 */
	private void fill() {
		int count = getCount();
		if (getChildCount() == 0 && count > 0) {
			// One child first, so the cell size is known before the window is worked out.
			addItem(adapter.getView(0, null, this), 0);
		}
		int rows = getRows();
		int page = rows * getColumns();
		// Snaps firstPosition to the top of its column: with 3 rows, 7 becomes 6.
		firstPosition = Math.max(0, Math.min(firstPosition, count - 1)) / rows * rows;
		// Shifts the window just enough to hold the selection: with 3 rows, 5 columns (page 15),
		// firstPosition 0 and selection 17, the selection's column 5 becomes the last, so first =
		// (5 - 5 + 1) * 3 = 3, covering 3 to 17.
		if (selectedPosition < firstPosition) {
			firstPosition = selectedPosition / rows * rows;
		} else if (selectedPosition >= firstPosition + page) {
			firstPosition = (selectedPosition / rows - getColumns() + 1) * rows;
		}
		// The last window may be short: 20 items from 15 give 5 children; n is never negative.
		int n = Math.max(0, Math.min(page, count - firstPosition));
		for (int i = 0; i < n; i++) {
			View convert = getChildAt(i);
			View v = adapter.getView(firstPosition + i, convert, this);
			// A view the adapter newly built replaces the child at i; a reused child is only
			// re-measured.
			if (v != convert) {
				if (convert != null) {
					removeViewInLayout(convert);
				}
				addItem(v, i);
			} else {
				measureItem(v);
			}
		}
		// Drops children past the window, so child i always shows adapter position firstPosition +
		// i.
		while (getChildCount() > n) {
			removeViewInLayout(getChildAt(getChildCount() - 1));
		}
	}

	/**
	 * Adds the child without asking for another layout and measures it at once, so cellWidth and
	 * cellHeight can read it before the next measure pass.
	 */
	private void addItem(View v, int index) {
		android.view.ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null) {
			lp = generateDefaultLayoutParams();
		} else if (!checkLayoutParams(lp)) {
			lp = generateLayoutParams(lp);
		}
		addViewInLayout(v, index, lp, true);
		measureItem(v);
	}

	private void positionChildren() {
		int rows = getRows();
		int w = cellWidth();
		int h = cellHeight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i goes to column i / rows and row i % rows of the window, starting at the left
			// padding: with 3 rows, child 7 is column 2, row 1.
			int x = getPaddingLeft() + (i / rows) * (w + spacing);
			int y = getPaddingTop() + (i % rows) * (h + spacing);
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	/**
	 * getChildAt returns null when the selection lies outside the window or there are no children.
	 */
	private View getSelectedChild() {
		return getChildAt(selectedPosition - firstPosition);
	}

	private void report() {
		View child = getSelectedChild();
		if (gridViewCallback != null && child != null) {
			gridViewCallback.onItemSelected(child);
		}
	}

	private void notifyScroll() {
		if (scrollListener != null) {
			scrollListener.onScroll(firstPosition, getChildCount(), getCount());
		}
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// Reports on every focus gain, so the callback sees the selection each time focus comes
		// back to the grid.
		if (gainFocus && getSelectedChild() != null) {
			reported = true;
			report();
		}
	}

	/**
	 * Up/down move within a column, left/right by a whole column (to the last item when the next
	 * column is shorter). Returns false at the edges and while the grid does not hold focus.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int count = getCount();
		if (!hasFocus() || count == 0 || getChildCount() == 0) {
			return super.onKeyDown(keyCode, event);
		}
		int rows = getRows();
		int to = -1;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			// UP stops at the top row of a column.
			if (selectedPosition % rows > 0) {
				to = selectedPosition - 1;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// DOWN stops at the bottom row and at the last item.
			if (selectedPosition % rows < rows - 1 && selectedPosition + 1 < count) {
				to = selectedPosition + 1;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (selectedPosition - rows >= 0) {
				to = selectedPosition - rows;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// When the next column has no item in this row, RIGHT goes to the last item if that
			// item is in a later column: 3 rows, 8 items, selection 5 gives 5 + 3 = 8, not below
			// 8, but column 1 < column 2, so it goes to 7.
			if (selectedPosition + rows < count) {
				to = selectedPosition + rows;
			} else if (selectedPosition / rows < (count - 1) / rows) {
				to = count - 1;
			}
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		// Returning false at an edge leaves the key unhandled, so the framework's default focus
		// search can move focus out of the grid.
		if (to < 0) {
			return false;
		}
		selectedPosition = to;
		int first = firstPosition;
		// Refills only when the new selection leaves the window; fill then shifts firstPosition
		// just enough to contain it.
		if (to < firstPosition || to >= firstPosition + getChildCount()) {
			fill();
			positionChildren();
		}
		invalidate();
		report();
		// The scroll listener hears only key moves that shifted the window; layouts notify it
		// separately.
		if (first != firstPosition) {
			notifyScroll();
		}
		return true;
	}
}
