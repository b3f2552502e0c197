package com.zalnera.androidtv.tvplayer.player.base;

import android.media.MediaPlayer;

/**
 * Adapts the android.media error callback; the handled flag comes straight from notifyError, and
 * what and extra pass through.
 */
final class AndroidErrorListener implements MediaPlayer.OnErrorListener
{
	final AndroidMediaPlayer player;

	AndroidErrorListener(final AndroidMediaPlayer player)
	{
		this.player = player;
	}

	@Override
	public final boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra)
	{
		return this.player.notifyError(what, extra);
	}
}
