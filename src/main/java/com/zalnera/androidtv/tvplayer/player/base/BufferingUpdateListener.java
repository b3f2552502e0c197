/*
 * Callback that receives a buffering percent along with the player reporting it.
 */
package com.zalnera.androidtv.tvplayer.player.base;

public abstract interface BufferingUpdateListener
{
	public abstract void onBufferingUpdate(final BaseMediaPlayer baseMediaPlayer, final int percent);
}
