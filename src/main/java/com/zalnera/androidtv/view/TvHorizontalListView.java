/*
 * Horizontal list for D-pad navigation that draws a translucent focus frame behind the selected
 * item and draws that item last. When a child takes focus, requestChildFocus moves the focus look
 * and syncs the selection. An unhandled D-pad key that finds a target clears the focused item and
 * sets focusBlocked, which stops TvHorizontalFocusListener from pulling focus back.
 * TvHorizontalScrollListener sets loadingMore and calls onLoadMore until finishLoadingMore clears
 * the flag.
 */
package com.zalnera.androidtv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseListItemView;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.horizontallistview.HorizontalListView;
import com.zalnera.androidtv.view.horizontallistview.HorizontalScrollListener;
import com.zalnera.androidtv.view.horizontallistview.ViewListener;

/**
 * 提供用于焦点移动及背景绘制的ListView
 */
public class TvHorizontalListView extends HorizontalListView {
	/**
	 * Child that currently shows the focus look and gets processFocus(false) when focus moves on.
	 */
	private View focusedView;
	/**
	 * Index of the focused child, or -1 once focus has left; drawChild draws no frame while it is
	 * negative.
	 */
	private int focusedIndex = -1;
	/**
	 * While true, the focus listener does not focus changed views. It is set when focus leaves or
	 * by setFocusEnabled(false), and cleared when a child takes focus.
	 */
	protected boolean focusBlocked;
	/**
	 * While true, the scroll listener requests no further loads, and only finishLoadingMore clears
	 * it.
	 */
	boolean loadingMore;
	private Rect focusPadding = new Rect();
	private Rect drawingRect = new Rect();
	private Drawable focusDrawable;

	private HorizontalScrollListener scrollListener = new TvHorizontalScrollListener(
			this);
	private ViewListener focusListener = new TvHorizontalFocusListener(this);

	public TvHorizontalListView(Context context) {
		this(context, null);
	}

	public TvHorizontalListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TvHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Custom order lets getChildDrawingOrder draw the selected child last, and no padding clip
		// lets the frame extend into the padding.
		setChildrenDrawingOrderEnabled(true);
		setClipToPadding(false);
		setWillNotDraw(true);

		setScrollListener(scrollListener);
		setViewListener(focusListener);

		setPadding(TvApplication.iconSize, TvApplication.posterWidth, TvApplication.iconSize, 0);
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.tv_item_focused);
		drawable.getPadding(focusPadding);
		this.focusDrawable = drawable;
		this.focusDrawable.setAlpha(160);
		setItemSelector(getResources().getDrawable(
				R.drawable.tv_transparent_selector));
	}

	/**
	 * Does nothing once focusedIndex is already -1. focusBlocked is set only when a focused view
	 * was stored.
	 */
	private void clearFocusedItem() {
		if (focusedIndex != -1) {
			focusedIndex = -1;
			if (focusedView != null) {
				((BaseListItemView) focusedView).processFocus(false);
				focusedView = null;
				focusBlocked = true;
			}
		}
	}

	/**
	 * Calls destroy on each currently attached BaseListItemView child and skips any other
	 * children.
	 */
	public void destroyItems() {
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = this.getChildAt(i);
			if (v instanceof BaseListItemView) {
				((BaseListItemView) v).destroy();
			}
		}
	}

	/**
	 * Passing false blocks the focus listener from moving focus onto changed items.
	 */
	public final void setFocusEnabled(boolean focusEnabled) {
		focusBlocked = !focusEnabled;
	}

	/**
	 * Subclass hook called by the scroll listener with loadingMore already true; does nothing
	 * here.
	 */
	protected void onLoadMore() {
	}

	/**
	 * Lets the next scroll near the end request another load.
	 */
	public final void finishLoadingMore() {
		loadingMore = false;
	}

	/**
	 * An unhandled D-pad key down clears the focused item whenever a focus search from the list
	 * finds a view. The event is still returned as unhandled.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = super.dispatchKeyEvent(event);
		if (!result) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
					View v = this.focusSearch(FOCUS_UP);
					if (v != null) {
						clearFocusedItem();
					}
				} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
					View v = this.focusSearch(FOCUS_DOWN);
					if (v != null) {
						clearFocusedItem();
					}
				} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
					View v = this.focusSearch(FOCUS_LEFT);
					if (v != null) {
						clearFocusedItem();
					}
				} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
					View v = this.focusSearch(FOCUS_RIGHT);
					if (v != null) {
						clearFocusedItem();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Uses the same frame geometry as TvGridView, but only for the selected item view and only
	 * while focusedIndex is not negative.
	 */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more;
		if (child != this.getSelectedItemView() || focusedIndex < 0) {
			more = super.drawChild(canvas, child, drawingTime);
		} else {
			if (child instanceof BaseListItemView) {
				BaseListItemView i = (BaseListItemView) child;
				Rect drawingRect = this.drawingRect;
				i.getDrawingRect(drawingRect);
				offsetDescendantRectToMyCoords(i, drawingRect);
				int left = drawingRect.left - focusPadding.left
						+ i.getPaddingLeft(), top = drawingRect.top
						- focusPadding.top + i.getPaddingTop(), right = drawingRect.right
						+ focusPadding.right - i.getPaddingRight(), bottom = drawingRect.bottom
						+ focusPadding.bottom - i.getPaddingBottom();
				if (i.isRelection) {
					bottom = bottom - i.getReflectionHeight();
				}
				if(!i.isNotTopPadding()){
					top = top + TvApplication.lineSpacing;
				}
				// e.g. a 200 by 300 frame grows by 10px left and right and by 15px top and bottom.
				int xPadding = (int) ((right - left) * 0.05);
				int yPadding = (int) ((bottom - top) * 0.05);
				Drawable drawable = focusDrawable;
				drawable.setBounds(left - xPadding, top - yPadding, right
						+ xPadding, bottom + yPadding);
				drawable.draw(canvas);
			}

			more = super.drawChild(canvas, child, drawingTime);
		}

		return more;
	}

	/**
	 * The selected child's index is selectedPosition minus firstPosition; e.g. selected 12, first
	 * 10 and 6 children gives the order 0, 1, 5, 3, 4, 2.
	 */
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		int focusedPosition = selectedPosition - firstPosition;
		if (focusedPosition >= 0 && focusedPosition < childCount) {
			if (i == focusedPosition) {
				return childCount - 1;
			} else if (i == childCount - 1) {
				return focusedPosition;
			}
		}
		return i;
	}

	/**
	 * Centre and Enter click the selected item view with a click sound. When there is no such
	 * view, the superclass handles the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			View v = this.getSelectedItemView();
			if (v != null) {
				playSoundEffect(SoundEffectConstants.CLICK);
				return v.performClick();
			}
			break;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Records the focused child's index, re-enables focus following and moves the focus look to
	 * this child. Each child that takes focus must be a BaseListItemView, because it is cast
	 * unchecked. If the selection differs, pendingPosition is cleared and the child's position
	 * becomes both the next and the current selection.
	 */
	@Override
	public void requestChildFocus(View parent, View child) {
		super.requestChildFocus(parent, child);
		this.focusedIndex = this.indexOfChild(child);
		focusBlocked = false;

		if (focusedView != null) {
			((BaseListItemView) focusedView).processFocus(false);
		}
		focusedView = child;
		((BaseListItemView) this.focusedView).processFocus(true);
		if (getSelectedItemView() != child) {
			int position = this.positionOfView(child);
			pendingPosition = -1;
			setNextSelectedPosition(position);
			setSelectedPosition(position);
		}
	}
}
