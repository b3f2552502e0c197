/*
 * Turns seek bar drags into seeks on the controller's player. Starting a drag shows the
 * controller, resumes playback if paused and suspends progress refresh. Each user move previews
 * the target time and its offset from the run's base position. Release seeks, then schedules
 * follow-up messages on the controller's handler.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

final class ControllerSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Position where the current seek run began, used as the base for the offset shown in the
	 * speed view.
	 */
	private long seekPosition;
	private int lastKeyCode;

	final BaseMediaController controller;

	ControllerSeekBarListener(final BaseMediaController controller)
	{
		this.controller = controller;
		this.seekPosition = 0;
		this.lastKeyCode = 0;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromuser)
	{
		long newposition;

		if (fromuser) {
			bar.setSecondaryProgress(progress);
			if (this.controller.mPlayer != null) {
				// Maps bar progress to a time. With duration 600000 and progress at a quarter of
				// PROGRESS_MAX, newposition is 150000.
				newposition = (this.controller.getDuration() * progress) / controller.PROGRESS_MAX;
				if (this.controller.mCurrentTime != null) {
					controller.mCurrentTime.setText(controller.stringForTime((int) newposition, true));
					controller.setThumbViewOffset(progress);
				}
				controller.showSpeedingView(true, newposition - this.seekPosition);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar)
	{
		if (!(controller.mPlayer.isPlaying())) {
			controller.mPlayer.start();
			controller.updatePausePlay();
		}
		if (controller.bufferingView.getVisibility() == View.VISIBLE) {
			controller.bufferingView.setVisibility(View.GONE);
		}
		controller.show(0);
		controller.mDragging = true;
		// While the speed view is still up and the key code is unchanged, the base is kept, so
		// offsets accumulate across repeated seeks. A new key or a hidden view restarts the run
		// from the current bar position.
		if (controller.isSpeedViewShowing()) {
			if (this.lastKeyCode != controller.currentKeyCode) {
				this.lastKeyCode = controller.currentKeyCode;
				this.seekPosition = (controller.getDuration() * bar.getProgress()) / controller.PROGRESS_MAX;
				controller.showSpeedingView(true, 0);
			}
		} else {
			this.lastKeyCode = controller.currentKeyCode;
			this.seekPosition = (controller.getDuration() * bar.getProgress()) / controller.PROGRESS_MAX;
			controller.showSpeedingView(true, 0);
		}
		// stop progress refreshing while dragging
		controller.mHandler.removeMessages(2);
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar)
	{
		controller.mDragging = false;
		if (controller.mPlayer != null) {
			long position = (controller.getDuration() * bar.getProgress()) / controller.PROGRESS_MAX;
			controller.isSeeking = true;
			controller.seekTo((int) position, true);
		}

		// pause/resume is ignored for a short while after seeking
		controller.pauseInvalid = true;
		// Removing before sending keeps only one pending message of each kind, so repeated seeks
		// push each deadline back.
		controller.mHandler.removeMessages(7);
		controller.mHandler.sendEmptyMessageDelayed(7, 1500L);

		// hide the speed view shortly after seeking
		controller.mHandler.removeMessages(6);
		controller.mHandler.sendEmptyMessageDelayed(6, 800L);

		if (!controller.buffering) {
			final Message msg = controller.mHandler.obtainMessage(1);
			controller.mHandler.sendMessageDelayed(msg, 1000L);
		}
	}
}
