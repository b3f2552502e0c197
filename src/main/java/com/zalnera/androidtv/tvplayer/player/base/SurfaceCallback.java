/*
 * Ties the surface lifecycle to the view. Creation hands the holder to the view and destruction
 * releases it. A size change may resume playback or show the controller.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.view.SurfaceHolder;

final class SurfaceCallback implements SurfaceHolder.Callback
{
	final BaseVideoView view;

	SurfaceCallback(final BaseVideoView baseVideoView)
	{
		this.view = baseVideoView;
	}

	@Override
	public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height)
	{
		this.view.lastVideoWidth = width;
		this.view.lastVideoHeight = height;
		final int position = this.view.seekPosition;
		// Acts only when the surface size matches the video size. For example, a 1920x1080 surface
		// for 1280x720 video does nothing here and waits for a later change.
		if (this.view.lastVideoWidth == this.view.videoWidth && this.view.lastVideoHeight == this.view.videoHeight) {
			// 3: target state is playing
			if (this.view.targetState == 3 && !this.view.isPlaying()) {
				final boolean started = this.view.start();
				final String message = "robin surfaceChanged start:" + started;
			}  else if (!this.view.isPlaying() && (position != 0 || this.view.getCurrentPosition() > 0) && this.view.mediaController != null) {
				this.view.mediaController.show(0);
			}
		}

	}

	@Override
	public final void surfaceCreated(final SurfaceHolder surfaceHolder)
	{
		this.view.setSurfaceHolder(surfaceHolder);
	}

	@Override
	public final void surfaceDestroyed(final SurfaceHolder surfaceHolder)
	{
		this.view.releaseSurface();
	}
}
