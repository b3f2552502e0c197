/*
 * Decides how player errors reach the view. Code -200 from a PPTVMediaPlayer triggers a surface
 * rebuild and is reported as handled. Other codes from the view's current player, except -38, go
 * to the view's onError.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.ppmedia.MeetSDK;
import android.view.View;

final class ErrorEventHandler implements ErrorListener
{
	final BaseVideoView view;

	ErrorEventHandler(final BaseVideoView baseVideoView)
	{
		view = baseVideoView;
	}

	@Override
	public final boolean onError(final BaseMediaPlayer baseMediaPlayer, final int what, final int extra)
	{
		boolean ret = true;
		if (!(baseMediaPlayer instanceof PPTVMediaPlayer) || what != -200) {
			if (baseMediaPlayer == view.mediaPlayer && what != -38) {
				ret = view.onError(baseMediaPlayer, what, extra);
			}
			// Errors from a player the view no longer holds, and code -38, are reported as handled
			// without reaching the view.
			return ret;
		}
		// switch the surface type and recreate the surface
		view.surfaceTypeSet = false;
		view.ppboxInitialized = true;
		view.videoWidth = 0;
		view.videoHeight = 0;
		view.lastVideoWidth = 0;
		view.lastVideoHeight = 0;
		view.surfaceTypeSwitched = true;
		view.setVisibility(View.INVISIBLE);
		MeetSDK.setSurfaceType(view.getHolder(), view.surfaceTypeSet);
		view.setVisibility(View.VISIBLE);
		return true;
	}
}
