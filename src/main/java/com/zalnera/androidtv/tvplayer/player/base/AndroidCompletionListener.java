/*
 * Relays the android.media end-of-playback callback to the owning AndroidMediaPlayer by calling
 * notifyCompletion, without using the MediaPlayer argument.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.media.MediaPlayer;

final class AndroidCompletionListener implements MediaPlayer.OnCompletionListener
{
	final AndroidMediaPlayer player;

	AndroidCompletionListener(final AndroidMediaPlayer player)
	{
		this.player = player;
	}

	@Override
	public final void onCompletion(final MediaPlayer mediaPlayer)
	{
		this.player.notifyCompletion();
	}
}
