/*
 * Dialog button handler that restarts playback with mobileConfirmed true, so startPlayback skips
 * its mobile-network dialog. It does nothing when there is no video view.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.content.DialogInterface;

final class ResumeClickListener implements DialogInterface.OnClickListener {
  final TVPlayerActivity activity;

  ResumeClickListener(TVPlayerActivity paramTVPlayerActivity) {
    this.activity = paramTVPlayerActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    if (this.activity.videoView != null)
      this.activity.videoView.startPlayback(true);
  }
}
