/*
 * Hands every prepared notification straight to the view's onPrepared, whichever player sends it.
 */
package com.zalnera.androidtv.tvplayer.player.base;

final class PreparedRelay implements PreparedListener
{
	final BaseVideoView view;

	PreparedRelay(final BaseVideoView baseVideoView)
	{
		this.view = baseVideoView;
	}

	@Override
	public final void onPrepared(final BaseMediaPlayer baseMediaPlayer)
	{
		this.view.onPrepared(baseMediaPlayer);
	}
}
