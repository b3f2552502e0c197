/*
 * Core of a low-level player that keeps one listener per playback event and forwards events to it.
 * Subclasses implement data source, start, pause, seek and size queries, and call the protected
 * notify methods to report prepared, completion, error, info, state, seek and video-size events.
 * They also keep the prepared, looping and seekable fields that the final getters expose. Each
 * setter replaces the previous listener.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Low level player
 *
 */
public abstract class BaseMediaPlayer {
	private PreparedListener onPreparedListener;
	private CompletionListener onCompletionListener;
	private ErrorListener onErrorListener;
	private VideoSizeListener onVideoSizeChangedListener;
	private SeekCompleteListener onSeekCompleteListener;
	private InfoListener onInfoListener;
	/**
	 * Despite its name, this listener receives state changes: notifyStateChanged reports through
	 * its onBufferingUpdate.
	 */
	private BufferingUpdateListener onStateChangeListener;

	protected Context context;
	/**
	 * Holds the last value passed to notifyStateChanged, unless a subclass writes it directly.
	 */
	protected int state;

	protected boolean prepared;
	protected boolean looping;
	protected boolean seekable;

	/**
	 * Passing null removes the listener; each notify method checks for null before calling it.
	 */
	public final void setOnStateChangeListener(BufferingUpdateListener l) {
		onStateChangeListener = l;
	}

	public final void setOnCompletionListener(CompletionListener onCompletionListener) {
		this.onCompletionListener = onCompletionListener;
	}

	public final void setOnErrorListener(ErrorListener onErrorListener) {
		this.onErrorListener = onErrorListener;
	}

	public final void setOnInfoListener(InfoListener onInfoListener) {
		this.onInfoListener = onInfoListener;
	}

	public final void setOnPreparedListener(PreparedListener onPreparedListener) {
		this.onPreparedListener = onPreparedListener;
	}

	public final void setOnSeekCompleteListener(
			SeekCompleteListener onSeekCompleteListener) {
		this.onSeekCompleteListener = onSeekCompleteListener;
	}

	public final void setOnVideoSizeChangedListener(
			VideoSizeListener onVideoSizeChangedListener) {
		this.onVideoSizeChangedListener = onVideoSizeChangedListener;
	}

	public abstract boolean setDataSource(SurfaceHolder surfaceHolder,Uri dataSource,boolean seekable) throws IOException;

	public abstract void reset();

	public abstract boolean start();

	public abstract boolean pause();

	public abstract boolean seekTo(int position);

	/**
	 * return the video total length
	 */
	public abstract int getDuration();

	public abstract int getCurrentPosition();

	public abstract int getVideoWidth();

	public abstract int getVideoHeight();

	public abstract boolean isPlaying();

	protected final boolean notifyError(int what, int extra) {
		return (onErrorListener != null)
				&& (onErrorListener.onError(this, what, extra)) ? true : true;
	}

	protected final boolean notifyInfo(int what, int extra) {
		// Returns false when no listener is set; otherwise it returns the listener's answer.
		return (onInfoListener != null) ? onInfoListener.onInfo(this, what,
				extra) : false;
	}

	protected final void notifyPrepared() {
		if (onPreparedListener != null)
			onPreparedListener.onPrepared(this);
	}

	protected final void notifyStateChanged(int state) {
		// The state is stored before the listener runs, so the listener sees the new value in this
		// field.
		this.state = state;
		if (onStateChangeListener != null) {
			onStateChangeListener.onBufferingUpdate(this, state);
		}
	}

	protected final void notifySeekComplete() {
		if (onSeekCompleteListener != null) {
			onSeekCompleteListener.onSeekComplete(this);
		}
	}

	protected final void notifyCompletion() {
		if (onCompletionListener != null) {
			onCompletionListener.onCompletion(this);
		}
	}

	protected final void notifyVideoSizeChanged(int width, int height) {
		if (onVideoSizeChangedListener != null) {
			onVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
		}
	}

	public final boolean isPrepared() {
		return prepared;
	}

	public final boolean isLooping() {
		return looping;
	}

	public final boolean isSeekable() {
		return seekable;
	}

	/**
	 * The context is kept in a protected field for subclasses.
	 */
	public BaseMediaPlayer(Context context) {
		this.context = context;
	}
}
