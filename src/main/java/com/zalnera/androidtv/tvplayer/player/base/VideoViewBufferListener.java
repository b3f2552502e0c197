/*
 * Stores each update value from the player in the view's bufferPercent, then passes it to the
 * view's optional bufferUpdateListener.
 */
package com.zalnera.androidtv.tvplayer.player.base;

final class VideoViewBufferListener implements BufferingUpdateListener {
    final BaseVideoView view;

    VideoViewBufferListener(BaseVideoView basevideoview) {
        view = basevideoview;
    }

    public final void onBufferingUpdate(BaseMediaPlayer basemediaplayer, int i) {
        view.bufferPercent = i;
        if (view.bufferUpdateListener != null)
            view.bufferUpdateListener.onBufferingUpdate(basemediaplayer, i);
    }
}
