/*
 * Passes each seek-complete event to BaseVideoView.onSeekComplete, which notifies the controller
 * and re-arms the credits check.
 */
package com.zalnera.androidtv.tvplayer.player.base;

final class VideoViewSeekListener implements SeekCompleteListener {
    final BaseVideoView view;

    VideoViewSeekListener(BaseVideoView basevideoview) {
        view = basevideoview;
    }

    public final void onSeekComplete(BaseMediaPlayer basemediaplayer) {
        view.onSeekComplete(basemediaplayer);
    }
}
