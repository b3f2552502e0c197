/*
 * Relays the android.media seek-finished callback to the owning AndroidMediaPlayer through
 * notifySeekComplete, ignoring which MediaPlayer raised it.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.media.MediaPlayer;

final class AndroidSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener
{
	final AndroidMediaPlayer player;

	AndroidSeekCompleteListener(final AndroidMediaPlayer player)
	{
		this.player = player;
	}

	@Override
	public final void onSeekComplete(final MediaPlayer mediaPlayer)
	{
		this.player.notifySeekComplete();
	}
}
