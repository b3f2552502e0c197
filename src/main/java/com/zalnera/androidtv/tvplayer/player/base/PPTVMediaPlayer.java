/*
 * Wraps an android.ppmedia.MediaPlayer behind BaseMediaPlayer. The inner player is created only in
 * setDataSource, which registers the seven listeners built in the constructor and starts
 * asynchronous preparation. reset releases the inner player and sets it to null. Without an inner
 * player, the control methods return false and the queries return 0 or false.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.ppmedia.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

public class PPTVMediaPlayer extends BaseMediaPlayer {
    /**
     * Null before setDataSource and after reset, and each other method checks it before use.
     */
    private MediaPlayer ppMediaPlayer;
    /**
     * These listeners are built once in the constructor and registered on each new inner player,
     * so one set of listener objects serves every player this wrapper creates.
     */
    private android.ppmedia.MediaPlayer.OnPreparedListener onPreparedListener2;
    private android.ppmedia.MediaPlayer.OnCompletionListener onCompletionListener2;
    private android.ppmedia.MediaPlayer.OnErrorListener onErrorListener2;
    private android.ppmedia.MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private android.ppmedia.MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener2;
    private android.ppmedia.MediaPlayer.OnSeekCompleteListener onSeekCompleteListener2;
    private android.ppmedia.MediaPlayer.OnInfoListener onInfoListener2;

    public PPTVMediaPlayer(Context context) {
        super(context);
        ppMediaPlayer = null;
        onPreparedListener2 = new PPTVPreparedListener(this);
        onCompletionListener2 = new PPTVCompletionListener(this);
        onErrorListener2 = new PPTVErrorListener(this);
        onBufferingUpdateListener = new PPTVBufferingListener(this);
        onVideoSizeChangedListener2 = new PPTVVideoSizeListener(this);
        onSeekCompleteListener2 = new PPTVSeekCompleteListener(this);
        onInfoListener2 = new PPTVInfoListener(this);
    }

    /**
     * Release errors are ignored and the field is nulled either way, so reset can be called
     * repeatedly.
     */
    public final void reset() {
        if (ppMediaPlayer != null) {
            try {
                ppMediaPlayer.release();
            } catch (Exception exception) {
            }
            ppMediaPlayer = null;
        }
        return;
    }

    /**
     * True only means the seek was passed on; completion arrives later through the seek-complete
     * listener.
     */
    public final boolean seekTo(int i) {
        boolean flag;
        if (ppMediaPlayer != null) {
            ppMediaPlayer.seekTo(i);
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * First broadcasts a pause command to the music service. It then creates a fresh inner player,
     * registers the listeners, sets state to 0, sets the source and display, and calls
     * prepareAsync. It returns true whenever none of these throws.
     */
    public final boolean setDataSource(SurfaceHolder surfaceholder, Uri uri, boolean flag) throws IOException {
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        context.sendBroadcast(intent);
        ppMediaPlayer = new MediaPlayer();
        ppMediaPlayer.setOnPreparedListener(onPreparedListener2);
        ppMediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener2);
        ppMediaPlayer.setOnCompletionListener(onCompletionListener2);
        ppMediaPlayer.setOnErrorListener(onErrorListener2);
        ppMediaPlayer.setOnInfoListener(onInfoListener2);
        ppMediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
        state = 0;
        ppMediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener2);
        ppMediaPlayer.setDataSource(context, uri);
        // flag is BaseVideoView's surfaceTypeSet and goes to setDisplay together with the holder.
        ppMediaPlayer.setDisplay(surfaceholder, flag);
        ppMediaPlayer.setAudioStreamType(3);
        ppMediaPlayer.setScreenOnWhilePlaying(true);
        // prepareAsync returns at once; the prepared, looping and seekable flags are set only when
        // PPTVPreparedListener runs.
        ppMediaPlayer.prepareAsync();
        return true;
    }

    public final boolean start() {
        boolean flag;
        if (ppMediaPlayer != null) {
            ppMediaPlayer.start();
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    public final boolean pause() {
        boolean flag;
        if (ppMediaPlayer != null) {
            ppMediaPlayer.pause();
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    public final int getDuration() {
        int i;
        if (ppMediaPlayer != null)
            i = ppMediaPlayer.getDuration();
        else
            i = 0;
        return i;
    }

    public final int getCurrentPosition() {
        int i;
        if (ppMediaPlayer != null)
            i = ppMediaPlayer.getCurrentPosition();
        else
            i = 0;
        return i;
    }

    public final boolean isPlaying() {
        boolean flag;
        if (ppMediaPlayer != null)
            flag = ppMediaPlayer.isPlaying();
        else
            flag = false;
        return flag;
    }

    /**
     * The size queries return 0 without an inner player, and BaseVideoView treats 0 as a size that
     * is not known yet.
     */
    public final int getVideoWidth() {
        int i;
        if (ppMediaPlayer != null)
            i = ppMediaPlayer.getVideoWidth();
        else
            i = 0;
        return i;
    }

    public final int getVideoHeight() {
        int i;
        if (ppMediaPlayer != null)
            i = ppMediaPlayer.getVideoHeight();
        else
            i = 0;
        return i;
    }

}
