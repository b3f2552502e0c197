/*
 * When the view's current player finishes, the view is marked completed, its media controller is
 * hidden if present, and the view then handles completion.
 */
package com.zalnera.androidtv.tvplayer.player.base;

final class CompletionRelay implements CompletionListener
{
	final BaseVideoView view;

	CompletionRelay(final BaseVideoView baseVideoView)
	{
		this.view = baseVideoView;
	}

	@Override
	public final void onCompletion(final BaseMediaPlayer baseMediaPlayer)
	{
		// Completions from a player the view no longer holds are ignored.
		if (baseMediaPlayer == this.view.mediaPlayer) {
			// 5: playback completed
			this.view.currentState = 5;
			this.view.targetState = 5;
			if (this.view.mediaController != null) {
				this.view.mediaController.hide(true);
			}
			this.view.onCompletion(baseMediaPlayer);
		}

	}
}
