/*
 * Dialog button handler that clears the video view's session, when a view exists, and then
 * finishes the player activity.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
  final TVPlayerActivity activity;

  ExitClickListener(TVPlayerActivity paramTVPlayerActivity) {
    this.activity = paramTVPlayerActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    // setMediaInfo(null) releases the current session and leaves the view empty, so nothing
    // restarts while the activity closes.
    if (this.activity.videoView != null)
      this.activity.videoView.setMediaInfo(null);
    this.activity.finish();
  }
}
