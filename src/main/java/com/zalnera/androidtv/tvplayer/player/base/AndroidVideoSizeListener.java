/*
 * Relays android.media video size changes to the owning AndroidMediaPlayer. Width and height go
 * unchanged to notifyVideoSizeChanged, and the source MediaPlayer is dropped.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.media.MediaPlayer;

final class AndroidVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener
{
	final AndroidMediaPlayer player;

	AndroidVideoSizeListener(final AndroidMediaPlayer player)
	{
		this.player = player;
	}

	@Override
	public final void onVideoSizeChanged(final MediaPlayer mediaPlayer, final int width, final int height)
	{
		this.player.notifyVideoSizeChanged(width, height);
	}
}
