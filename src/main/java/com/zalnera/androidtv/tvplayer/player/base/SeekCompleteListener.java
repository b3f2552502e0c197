/*
 * Callback invoked with the BaseMediaPlayer after a seek finishes.
 */
package com.zalnera.androidtv.tvplayer.player.base;

public abstract interface SeekCompleteListener
{
	public abstract void onSeekComplete(final BaseMediaPlayer baseMediaPlayer);
}
