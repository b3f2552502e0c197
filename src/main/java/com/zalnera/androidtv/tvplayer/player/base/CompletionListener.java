/*
 * Callback invoked with the BaseMediaPlayer whose playback has reached its end.
 */
package com.zalnera.androidtv.tvplayer.player.base;

public abstract interface CompletionListener
{
	public abstract void onCompletion(final BaseMediaPlayer baseMediaPlayer);
}
