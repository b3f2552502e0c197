/*
 * Stand-in for the vendor player SDK's MediaPlayer (a native library that no registry serves).
 * Only the members the app calls; it plays nothing (the app uses android.media.MediaPlayer).
 */
package android.ppmedia;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

/**
 * Offers the listener interfaces and player calls that callers compile against, but every setter
 * and control method is empty and every getter returns 0 or false, so no listener set here is ever
 * invoked.
 */
public class MediaPlayer {
	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(MediaPlayer mp, int width, int height);
	}

	public interface OnSeekCompleteListener {
		void onSeekComplete(MediaPlayer mp);
	}

	public void setOnPreparedListener(OnPreparedListener l) {
	}

	public void setOnCompletionListener(OnCompletionListener l) {
	}

	public void setOnErrorListener(OnErrorListener l) {
	}

	public void setOnInfoListener(OnInfoListener l) {
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
	}

	public void setDataSource(Context context, Uri uri) {
	}

	public void setDisplay(SurfaceHolder holder, boolean flag) {
	}

	public void setAudioStreamType(int type) {
	}

	public void setScreenOnWhilePlaying(boolean on) {
	}

	public void prepareAsync() {
	}

	public void start() {
	}

	public void pause() {
	}

	public void seekTo(int msec) {
	}

	public void release() {
	}

	public int getDuration() {
		return 0;
	}

	public int getCurrentPosition() {
		return 0;
	}

	public boolean isPlaying() {
		return false;
	}

	public int getVideoWidth() {
		return 0;
	}

	public int getVideoHeight() {
		return 0;
	}

	public int flags() {
		return 0;
	}
}
