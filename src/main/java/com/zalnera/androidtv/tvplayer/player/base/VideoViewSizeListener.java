/*
 * Copies the player's reported video size into the view. Once both sides are non-zero, it fixes
 * the surface to the callback's width and height and requests a layout, so onMeasure recomputes
 * the aspect fit.
 */
package com.zalnera.androidtv.tvplayer.player.base;

final class VideoViewSizeListener implements VideoSizeListener {
    final BaseVideoView view;

    VideoViewSizeListener(BaseVideoView basevideoview) {
        view = basevideoview;
    }

    public final void onVideoSizeChanged(BaseMediaPlayer basemediaplayer, int i,
            int j) {
        view.videoWidth = basemediaplayer.getVideoWidth();
        view.videoHeight = basemediaplayer.getVideoHeight();
        if (view.videoWidth != 0 && view.videoHeight != 0) {
            view.getHolder().setFixedSize(i, j);
            view.requestLayout();
        }
    }
}
