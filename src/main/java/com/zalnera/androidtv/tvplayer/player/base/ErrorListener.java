/*
 * Error callback whose returned flag reports whether the error was handled.
 */
package com.zalnera.androidtv.tvplayer.player.base;

public abstract interface ErrorListener
{
	public abstract boolean onError(final BaseMediaPlayer baseMediaPlayer, final int wMessage, final int extend);
}
