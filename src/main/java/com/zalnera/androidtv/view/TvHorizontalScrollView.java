package com.zalnera.androidtv.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.widget.HorizontalScrollView;

/**
 * 方向键滚动时播放焦点音效，并让获得焦点的子项与屏幕两侧保持边距的HorizontalScrollView
 */
public class TvHorizontalScrollView extends HorizontalScrollView {

	public TvHorizontalScrollView(Context context) {
		this(context, null);
	}

	public TvHorizontalScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TvHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean arrowScroll(int direction) {
		// The focus sound plays only when the scroll actually moved focus or content.
		boolean result = super.arrowScroll(direction);
		if (result) {
			playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
		}
		return result;
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		if (getChildCount() == 0)
			return 0;
		int width = getWidth();
		int scrollX = getScrollX();
		int fadingEdge = getHorizontalFadingEdgeLength();
		// keep a 200px margin on both sides of the visible area
		int screenLeft = scrollX + 200;
		int screenRight = width + scrollX - 200;

		// leave room for left fading edge as long as rect isn't at very left
		if (rect.left > 0) {
			screenLeft += fadingEdge;
		}

		// leave room for right fading edge as long as rect isn't at very right
		if (rect.right < getChildAt(0).getWidth()) {
			screenRight -= fadingEdge;
		}

		int scrollXDelta;
		if (rect.left < screenLeft && rect.right < screenRight) {
			// move left, but not beyond the start of the content
			scrollXDelta = Math.max(rect.left - screenLeft, -scrollX);
		} else if (rect.left > screenLeft && rect.right > screenRight) {
			// Width 1920, scrollX 0, no fading edge: rect 1700..2000 scrolls by min(1500, 280) =
			// 280.
			scrollXDelta = Math.min(rect.left - screenLeft, rect.right - screenRight);
		} else {
			// A rect inside the margins, or spanning both, is left to the stock rule.
			scrollXDelta = super.computeScrollDeltaToGetChildRectOnScreen(rect);
		}
		return scrollXDelta;
	}
}
