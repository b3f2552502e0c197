/*
 * Makes a click on the pause control toggle between pausing and resuming through the controller's
 * doPauseResume.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.view.View;

final class ControllerPauseClickListener implements View.OnClickListener
{
	final BaseMediaController controller;

	ControllerPauseClickListener(final BaseMediaController controller)
	{
		this.controller = controller;
	}

	@Override
	public void onClick(View v)
	{
		controller.doPauseResume();
	}
}
