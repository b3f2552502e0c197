/*
 * Callback invoked once a BaseMediaPlayer has finished preparing.
 */
package com.zalnera.androidtv.tvplayer.player.base;

public abstract interface PreparedListener
{
	public abstract void onPrepared(final BaseMediaPlayer baseMediaPlayer);
}
