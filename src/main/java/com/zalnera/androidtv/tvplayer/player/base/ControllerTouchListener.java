/*
 * Feeds every touch on the controller to its gesture detector, and reports the event as consumed
 * exactly when the detector does.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.view.MotionEvent;
import android.view.View;

final class ControllerTouchListener implements View.OnTouchListener
{
	final BaseMediaController controller;

	ControllerTouchListener(final BaseMediaController controller)
	{
		this.controller = controller;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event)
	{
		return this.controller.gestureDetector.onTouchEvent(event);
	}
}
