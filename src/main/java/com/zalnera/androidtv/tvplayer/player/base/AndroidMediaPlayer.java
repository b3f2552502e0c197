/*
 * Adapts android.media.MediaPlayer to BaseMediaPlayer. Each setDataSource builds a fresh
 * MediaPlayer, hooks up the seven listener adapters made in the constructor and starts
 * asynchronous preparation; reset releases that player. The control and query methods check for a
 * missing player first and return false or 0 instead of throwing.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Wraps android.media.MediaPlayer the way PPTVMediaPlayer wraps the vendor's player. mediaPlayer
 * is null before setDataSource and after reset.
 */
public class AndroidMediaPlayer extends BaseMediaPlayer {
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener onPreparedListener2;
    private MediaPlayer.OnCompletionListener onCompletionListener2;
    private MediaPlayer.OnErrorListener onErrorListener2;
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener2;
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener2;
    private MediaPlayer.OnInfoListener onInfoListener2;

    /**
     * Each listener adapter receives this wrapper, so that player events are routed back through
     * it. They are created once and attached again to every new MediaPlayer.
     */
    public AndroidMediaPlayer(Context context) {
        super(context);
        onPreparedListener2 = new AndroidPreparedListener(this);
        onCompletionListener2 = new AndroidCompletionListener(this);
        onErrorListener2 = new AndroidErrorListener(this);
        onBufferingUpdateListener = new AndroidBufferingUpdateListener(this);
        onVideoSizeChangedListener2 = new AndroidVideoSizeListener(this);
        onSeekCompleteListener2 = new AndroidSeekCompleteListener(this);
        onInfoListener2 = new AndroidInfoListener(this);
    }

    public final void reset() {
        if (mediaPlayer != null) {
            try {
                // Any exception from release is swallowed, so reset still ends with the field
                // null.
                mediaPlayer.release();
            } catch (Exception exception) {
            }
            mediaPlayer = null;
        }
    }

    /**
     * Returns true once the seek is issued; the position is in milliseconds, and completion
     * arrives later through the seek-complete listener.
     */
    public final boolean seekTo(int i) {
        if (mediaPlayer == null)
            return false;
        mediaPlayer.seekTo(i);
        return true;
    }

    public final boolean setDataSource(SurfaceHolder surfaceholder, Uri uri, boolean flag) throws IOException {
        // The old player is replaced here without being released, so callers need reset before a
        // second setDataSource.
        mediaPlayer = new MediaPlayer();
        // Listeners are attached before the source is set and preparation starts, so no early
        // prepared or error event is missed.
        mediaPlayer.setOnPreparedListener(onPreparedListener2);
        mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener2);
        mediaPlayer.setOnCompletionListener(onCompletionListener2);
        mediaPlayer.setOnErrorListener(onErrorListener2);
        mediaPlayer.setOnInfoListener(onInfoListener2);
        mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
        mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener2);
        state = 0;
        // An IOException propagates to the caller and leaves the new player in the field, where
        // reset can still release it.
        mediaPlayer.setDataSource(context, uri);
        mediaPlayer.setDisplay(surfaceholder);
        // 3 is AudioManager.STREAM_MUSIC.
        mediaPlayer.setAudioStreamType(3);
        mediaPlayer.setScreenOnWhilePlaying(true);
        // Returns at once. The player is ready only when the prepared listener fires, so true here
        // means preparation has begun.
        mediaPlayer.prepareAsync();
        return true;
    }

    public final boolean start() {
        if (mediaPlayer == null)
            return false;
        mediaPlayer.start();
        return true;
    }

    public final boolean pause() {
        if (mediaPlayer == null)
            return false;
        mediaPlayer.pause();
        return true;
    }

    /**
     * Returns the duration in milliseconds, or 0 when there is no player.
     */
    public final int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public final int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public final boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public final int getVideoWidth() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

    public final int getVideoHeight() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }
}
