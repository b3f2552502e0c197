/*
 * Resets a BaseVideoView's current player off the calling thread, then clears the view's
 * mediaPlayer. In finally, it clears the view's releaseThread so that resetPlayer can start
 * another. Exceptions from reset are ignored, so mediaPlayer is nulled even after a failed reset.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.os.SystemClock;

final class ReleaseThread extends Thread {
    final BaseVideoView view;

    ReleaseThread(BaseVideoView basevideoview) {
        super();
        view = basevideoview;
    }

    public final void run() {
        try {
            if (view.mediaPlayer != null) {
                SystemClock.elapsedRealtime();
                try {
                    view.mediaPlayer.reset();
                } catch (Exception exception) {
                }
                view.mediaPlayer = null;
            }
            return;
        } catch (Exception exception1) {
            return;
        } finally {
            view.releaseThread = null;
        }
    }
}
