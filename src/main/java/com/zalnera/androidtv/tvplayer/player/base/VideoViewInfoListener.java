/*
 * Forwards info events to BaseVideoView.onInfo only when they come from the view's current player.
 * Events from any other player are dropped and reported as handled by returning true.
 */
package com.zalnera.androidtv.tvplayer.player.base;

final class VideoViewInfoListener implements InfoListener {
    final BaseVideoView view;

    VideoViewInfoListener(BaseVideoView basevideoview) {
        view = basevideoview;
    }

    public final boolean onInfo(BaseMediaPlayer basemediaplayer, int i, int j) {
        boolean flag;
        if (basemediaplayer != view.mediaPlayer)
            flag = true;
        else
            flag = view.onInfo(basemediaplayer, i, j);
        return flag;
    }
}
