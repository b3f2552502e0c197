/*
 * Whichever button is pressed, the view's current player goes to its completion listener, if one
 * is set, as if playback had ended.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener
{
	final BaseVideoView view;

	DialogClickListener(final BaseVideoView baseVideoView)
	{
		this.view = baseVideoView;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int index)
	{
		if (this.view.completionListener != null) {
			this.view.completionListener.onCompletion(this.view.mediaPlayer);
		}
	}
}
