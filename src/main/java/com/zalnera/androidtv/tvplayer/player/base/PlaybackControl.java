/*
 * Playback operations the media controller drives: starting, pausing, seeking with an inBuffer
 * flag, duration and position queries, capability checks, and screen mode switching.
 */
package com.zalnera.androidtv.tvplayer.player.base;

public interface PlaybackControl
{
	public abstract boolean seekTo(int pos, boolean inBuffer);

	public abstract void setScreenMode(int mode);

	public abstract boolean start();

	public abstract void pause();

	public abstract String getTitle();

	public abstract boolean canPause();

	public abstract boolean canSeekBackward();

	public abstract boolean canSeekForward();

	public abstract void toggleScreenMode();

	public abstract int getDuration();

	public abstract int getCurrentPosition();

	public abstract boolean isPlaying();

	public abstract int getScreenMode();

	public abstract boolean isBuffering();
}
