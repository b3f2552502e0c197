/*
 * Forwards android.media buffering progress to the owning AndroidMediaPlayer. Only the percent is
 * passed to notifyStateChanged, and the MediaPlayer argument is dropped.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.media.MediaPlayer;

final class AndroidBufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener
{
	final AndroidMediaPlayer player;

	AndroidBufferingUpdateListener(final AndroidMediaPlayer player)
	{
		this.player = player;
	}

	@Override
	public final void onBufferingUpdate(final MediaPlayer mediaPlayer, final int percent)
	{
		this.player.notifyStateChanged(percent);
	}
}
