/*
 * Relays ppmedia video size changes to the owning PPTVMediaPlayer, passing width and height
 * unchanged to notifyVideoSizeChanged.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.ppmedia.MediaPlayer;

final class PPTVVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener
{
	final PPTVMediaPlayer player;

	PPTVVideoSizeListener(final PPTVMediaPlayer player)
	{
		this.player = player;
	}

	@Override
	public final void onVideoSizeChanged(final MediaPlayer mediaPlayer, final int width, final int height)
	{
		this.player.notifyVideoSizeChanged(width, height);
	}
}
