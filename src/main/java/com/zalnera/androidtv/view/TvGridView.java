/*
 * Grid view for D-pad navigation that draws a translucent focus frame behind the focused item and
 * draws that item last. TvGridFocusListener sets focusedIndex and focusedItemView when the
 * selection changes. TvGridScrollListener sets loadingMore and calls onLoadMore until
 * finishLoadingMore clears the flag. Keys the grid leaves unconsumed move focus out of the grid or
 * back into it. Here focusedIndex -1 marks focus as outside, and lastFocusView tracks the outside
 * view used for left and right moves.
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
import com.zalnera.androidtv.util.UiUtils;
import com.zalnera.androidtv.view.gridview.GridScrollListener;
import com.zalnera.androidtv.view.gridview.GridViewCallback;
import com.zalnera.androidtv.view.gridview.TwoWayGridView;

/**
 * 提供用于焦点移动及背景绘制的GridView
 */
public class TvGridView extends TwoWayGridView {
	/**
	 * Child index that gets the focus frame, with -1 meaning focus is outside the grid. The
	 * initial -2 counts as inside but matches no child, so no frame is drawn.
	 */
	int focusedIndex = -2;
	/**
	 * Last item given the focus look. It is kept while focus is outside so its look and index can
	 * be restored on return.
	 */
	View focusedItemView;
	/**
	 * While true, the scroll listener requests no further loads, and only finishLoadingMore clears
	 * it.
	 */
	boolean loadingMore;
	/**
	 * Padding read once from the focus drawable, used to widen the frame past the item's bounds.
	 */
	private Rect focusPadding = new Rect();
	/**
	 * One Rect reused by drawChild on every draw.
	 */
	private Rect drawingRect = new Rect();
	private Drawable focusDrawable;

	private GridScrollListener scrollListener = new TvGridScrollListener(this);
	private GridViewCallback focusListener = new TvGridFocusListener(this);

	public TvGridView(Context context) {
		this(context, null);
	}

	public TvGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TvGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Custom drawing order lets getChildDrawingOrder draw the focused child last. Not clipping
		// to padding lets the enlarged frame reach into the padding.
		setChildrenDrawingOrderEnabled(true);
		setClipToPadding(false);
		setWillNotDraw(true);

		setScrollListener(scrollListener);
		setGridViewCallback(focusListener);

		// Converts homeItemPadding from dp to px, rounding to the nearest; e.g. 10dp at density
		// 1.5 gives (int) 15.5 = 15.
		int padding = (int) (TvApplication.homeItemPadding
				* context.getResources().getDisplayMetrics().density + 0.5f);
		// Centres a band of 1.6 card heights plus four paddings; e.g. screen 1080, card 400,
		// padding 15 gives (1080 - 640 - 60) / 2 = 190.
		int verticalPadding = (int) ((TvApplication.screenHeightPx - TvApplication.cardHeight
				* 1.6 - 4 * padding) / 2.0);
		setPadding(TvApplication.iconSize, verticalPadding, 0, verticalPadding);

		setVerticalSpacing(padding * 2);

		Drawable drawable = context.getResources().getDrawable(
				R.drawable.tv_item_focused);
		drawable.getPadding(focusPadding);
		this.focusDrawable = drawable;
		// Alpha 160 of 255 keeps the frame partly see-through, and it stays set because the same
		// drawable instance is reused for each draw.
		this.focusDrawable.setAlpha(160);
	}

	/**
	 * Toggles focus between the grid and view v, returning true and playing the direction's sound
	 * only when focus moved. From inside the grid it marks focus as outside and, if an item was
	 * stored, clears that item's look and focuses v. From outside it restores the stored item's
	 * index and look and refocuses the grid, using v only as a null check. A null v moves nothing.
	 */
	private boolean moveFocusTo(int direction, View v) {
		boolean moved = false;
		if (v != null) {
			if (this.focusedIndex != -1) {
				// Set even when no item is stored, in which case v is not focused and false is
				// returned.
				this.focusedIndex = -1;
				if (this.focusedItemView != null) {
					((BaseListItemView) this.focusedItemView)
							.processFocus(false);
					v.requestFocus();
					this.lastFocusView = v;
					playSoundEffect(SoundEffectConstants
							.getContantForFocusDirection(direction));
					moved = true;
				}
			} else if (this.focusedItemView != null) {
				this.focusedIndex = this.indexOfChild(this.focusedItemView);
				((BaseListItemView) this.focusedItemView).processFocus(true);
				this.requestFocus();
				this.lastFocusView = null;
				playSoundEffect(SoundEffectConstants
						.getContantForFocusDirection(direction));
				moved = true;
			}
		}
		return moved;
	}

	/**
	 * Outside view that holds focus, or null while focus is in the grid. moveFocusTo sets it when
	 * focus leaves and clears it when focus returns.
	 */
	private View lastFocusView;

	/**
	 * Handles left and right moves. With lastFocusView set, it searches from that view: a result
	 * inside the grid goes back through moveFocusTo, and any other result becomes lastFocusView
	 * and takes focus. Otherwise it searches from the grid and hands the result to moveFocusTo.
	 */
	private boolean moveFocusInDirection(int direction) {
		boolean moved = false;
		if (lastFocusView != null) {
			View v = lastFocusView.focusSearch(direction);
			if (v != null) {
				if (UiUtils.isDescendantView(this, v)) {
					moved = moveFocusTo(direction, v);
				} else {
					lastFocusView = v;
					v.requestFocus();
					playSoundEffect(SoundEffectConstants
							.getContantForFocusDirection(direction));
					moved = true;
				}
			}
		} else {
			View v = this.focusSearch(direction);
			moved = moveFocusTo(direction, v);
		}

		return moved;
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
	 * Children and the superclass see the key first. If it is unhandled and focus is not marked
	 * outside, the grid's own key callbacks run, and if they consume it the grid reclaims focus.
	 * Otherwise, on key down, up and down search from the grid and go to moveFocusTo, while left
	 * and right go through moveFocusInDirection.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = super.dispatchKeyEvent(event);
		if (!result) {
			if (focusedIndex != -1) {
				// Let this view's own key callbacks handle the event.
				result = event.dispatch(this);
				if (result) {
					requestFocus();
					return true;
				}
			}
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
					View v = this.focusSearch(FOCUS_UP);
					result = moveFocusTo(FOCUS_UP, v);
				} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
					View v = this.focusSearch(FOCUS_DOWN);
					result = moveFocusTo(FOCUS_DOWN, v);
				} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
					result = moveFocusInDirection(FOCUS_LEFT);
				} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
					result = moveFocusInDirection(FOCUS_RIGHT);
				}
			}
		}
		return result;
	}

	/**
	 * Draws the focus frame under the child at focusedIndex, then the child. The frame is the
	 * child's bounds in grid coordinates, widened by the drawable's padding and narrowed by the
	 * child's own padding. Its bottom is raised by any reflection, its top is lowered by
	 * lineSpacing unless the item has no top padding, and it then grows 5% on each side.
	 */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more;
		// getChildAt returns null for -1 or -2, so no child matches and no frame is drawn then.
		if (child != this.getChildAt(focusedIndex)) {
			more = super.drawChild(canvas, child, drawingTime);
		} else {
			// Children that are not BaseListItemView are drawn without a frame.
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

				if (!i.isNotTopPadding()) {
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
	 * Swaps the focused child with the last slot so it draws over its neighbours; e.g. 5 children
	 * with 1 focused gives the order 0, 4, 2, 3, 1. With focusedIndex out of range the order is
	 * unchanged.
	 */
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		if (focusedIndex >= 0 && focusedIndex < childCount) {
			if (i == focusedIndex) {
				return childCount - 1;
			} else if (i == childCount - 1) {
				return focusedIndex;
			}
		}
		return i;
	}

	/**
	 * Centre and Enter click the selected item with a click sound. The child index is
	 * selectedPosition minus firstPosition, e.g. 23 - 20 = child 3, and selectedPosition must be
	 * below the adapter's count. Other keys, or no such child, fall through to the superclass.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			if (selectedPosition >= 0 && adapter != null && selectedPosition < adapter.getCount()) {
				View v = this.getChildAt(selectedPosition - firstPosition);
				if (v != null) {
					playSoundEffect(SoundEffectConstants.CLICK);
					return v.performClick();
				}
			}
			break;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

}
