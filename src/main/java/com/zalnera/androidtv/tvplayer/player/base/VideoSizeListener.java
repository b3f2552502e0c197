/*
 * Callback that receives a player's new video width and height.
 */
package com.zalnera.androidtv.tvplayer.player.base;

public abstract interface VideoSizeListener
{
	public abstract void onVideoSizeChanged(final BaseMediaPlayer baseMediaPlayer, final int width, final int height);
}
