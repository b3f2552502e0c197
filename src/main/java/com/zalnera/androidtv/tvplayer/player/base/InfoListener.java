/*
 * Info callback returning whether the given what and extra pair was handled.
 */
package com.zalnera.androidtv.tvplayer.player.base;

public abstract interface InfoListener
{
	public abstract boolean onInfo(final BaseMediaPlayer baseMediaPlayer, final int what, final int extra);
}
