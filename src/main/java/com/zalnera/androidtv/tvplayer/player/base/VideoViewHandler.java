package com.zalnera.androidtv.tvplayer.player.base;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 opens the player; message 1 either resets the player or restarts the hide timer.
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
			if (this.view.getCurrentPosition() >= this.view.viewHeight) {
				this.view.onPlayerReset();
			}  else {
				this.view.resetHideTimer();
			}
		}
	}
}
