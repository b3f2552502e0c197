/*
 * Forwards each buffering-update callback of the android.ppmedia player to its PPTVMediaPlayer
 * wrapper as notifyStateChanged, passing the value unchanged.
 */
package com.zalnera.androidtv.tvplayer.player.base;

final class PPTVBufferingListener implements
        android.ppmedia.MediaPlayer.OnBufferingUpdateListener {
    final PPTVMediaPlayer player;

    PPTVBufferingListener(PPTVMediaPlayer pptvmediaplayer) {
        player = pptvmediaplayer;
    }

    public final void onBufferingUpdate(
            android.ppmedia.MediaPlayer mediaplayer, int i) {
        player.notifyStateChanged(i);
    }
}
