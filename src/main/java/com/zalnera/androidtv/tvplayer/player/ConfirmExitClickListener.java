/*
 * Dialog button handler that stops playback before leaving: it clears the video view's session,
 * when a view exists, and then finishes the player activity.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.content.DialogInterface;

final class ConfirmExitClickListener implements DialogInterface.OnClickListener {
  final TVPlayerActivity activity;

  ConfirmExitClickListener(TVPlayerActivity paramTVPlayerActivity) {
    this.activity = paramTVPlayerActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    // setMediaInfo(null) releases and reports the current session and leaves the view with no
    // session, so nothing restarts before finish.
    if (this.activity.videoView != null)
      this.activity.videoView.setMediaInfo(null);
    this.activity.finish();
  }
}
