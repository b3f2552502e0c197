package com.zalnera.androidtv.tvplayer.player.base;

import android.media.MediaPlayer;

/**
 * Adapts the android.media info callback; the result of notifyInfo is returned as the handled
 * flag.
 */
final class AndroidInfoListener implements MediaPlayer.OnInfoListener
{
	final AndroidMediaPlayer player;

	AndroidInfoListener(final AndroidMediaPlayer player)
	{
		this.player = player;
	}

	@Override
	public final boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra)
	{
		return this.player.notifyInfo(what, extra);
	}
}
