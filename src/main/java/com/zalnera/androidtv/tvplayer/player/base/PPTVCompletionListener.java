/*
 * Relays the android.ppmedia player's completion callback to the owning PPTVMediaPlayer's
 * notifyCompletion and holds no other state.
 */
package com.zalnera.androidtv.tvplayer.player.base;

final class PPTVCompletionListener implements
        android.ppmedia.MediaPlayer.OnCompletionListener {
    final PPTVMediaPlayer player;

    PPTVCompletionListener(PPTVMediaPlayer pptvmediaplayer) {
        player = pptvmediaplayer;
    }

    public final void onCompletion(android.ppmedia.MediaPlayer mediaplayer) {
        player.notifyCompletion();
    }
}
