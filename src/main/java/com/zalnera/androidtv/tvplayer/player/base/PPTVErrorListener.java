/*
 * Relays error callbacks from the android.ppmedia player to PPTVMediaPlayer.notifyError, passing
 * both codes and returning its result unchanged.
 */
package com.zalnera.androidtv.tvplayer.player.base;

final class PPTVErrorListener implements
        android.ppmedia.MediaPlayer.OnErrorListener {
    final PPTVMediaPlayer player;

    PPTVErrorListener(PPTVMediaPlayer pptvmediaplayer) {
        player = pptvmediaplayer;
    }

    public final boolean onError(
            android.ppmedia.MediaPlayer mediaplayer, int i, int j) {
        return player.notifyError(i, j);
    }
}
