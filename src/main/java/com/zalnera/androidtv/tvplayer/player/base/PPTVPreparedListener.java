/*
 * On preparation, reads the ppmedia player's flags bitmask and sets the wrapper's prepared flag
 * (mask 4), looping flag (mask 1) and seekable flag (mask 2), then calls notifyPrepared. For
 * example, flags 6 give prepared and seekable true and looping false. If flags() throws, all three
 * become true.
 */
package com.zalnera.androidtv.tvplayer.player.base;

final class PPTVPreparedListener implements
        android.ppmedia.MediaPlayer.OnPreparedListener {
    final PPTVMediaPlayer player;

    PPTVPreparedListener(PPTVMediaPlayer pptvmediaplayer) {
        player = pptvmediaplayer;
    }

    public final void onPrepared(android.ppmedia.MediaPlayer mediaplayer) {
        try {
            int i = mediaplayer.flags();
            player.prepared = (i & 4) == 4;
            player.looping = (i & 1) == 1;
            player.seekable = (i & 2) == 2;
        } catch (Exception exception) {
            player.seekable = true;
            player.looping = true;
            player.prepared = true;
        }
        player.notifyPrepared();
    }
}
