package com.zalnera.androidtv.tvplayer.player.base;

import android.ppmedia.MediaPlayer;

/**
 * Adapts the ppmedia info callback; the result of notifyInfo is returned unchanged as the handled
 * flag.
 */
final class PPTVInfoListener implements MediaPlayer.OnInfoListener
{
	final PPTVMediaPlayer player;

	PPTVInfoListener(final PPTVMediaPlayer player)
	{
		this.player = player;
	}

	@Override
	public final boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra)
	{
		return this.player.notifyInfo(what, extra);
	}
}
