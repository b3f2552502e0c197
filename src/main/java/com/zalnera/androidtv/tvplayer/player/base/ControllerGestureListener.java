/*
 * Sends double taps and confirmed single taps to the controller and consumes both, while long
 * presses are ignored.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ControllerGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final BaseMediaController controller;

	ControllerGestureListener(final BaseMediaController controller)
	{
		this.controller = controller;
	}

	@Override
	public final boolean onDoubleTap(final MotionEvent e)
	{
		this.controller.onDoubleTap();
		return true;
	}

	@Override
	public final void onLongPress(final MotionEvent e)
	{
	}

	/**
	 * Runs only after the double-tap window ends without a second tap, so a double tap never
	 * reaches it.
	 */
	@Override
	public final boolean onSingleTapConfirmed(final MotionEvent e)
	{
		this.controller.onSingleTapConfirmed();
		return true;
	}
}
