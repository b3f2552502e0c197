/*
 * Relays the ppmedia seek-finished callback to the owning PPTVMediaPlayer through
 * notifySeekComplete, ignoring the MediaPlayer argument.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.ppmedia.MediaPlayer;

final class PPTVSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener
{
	final PPTVMediaPlayer player;

	PPTVSeekCompleteListener(final PPTVMediaPlayer player)
	{
		this.player = player;
	}

	@Override
	public final void onSeekComplete(final MediaPlayer mediaPlayer)
	{
		this.player.notifySeekComplete();
	}
}
