package com.zalnera.androidtv.tvplayer.player.base;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 opens the player; message 1 either plays the next video or checks for the
 * credits again.
 */
final class VideoViewHandler extends Handler
{
	final BaseVideoView view;

	VideoViewHandler(final BaseVideoView baseVideoView)
	{
		view = baseVideoView;
	}

	@Override
	public final void handleMessage(final Message message)
	{
		if (message.what == 0) {
			this.view.openPlayer();
		}  else if (message.what == 1) {
			if (this.view.getCurrentPosition() >= this.view.creditsPosition) {
				this.view.playNext();
			}  else {
				this.view.scheduleCreditsCheck();
			}
		}
	}
}
