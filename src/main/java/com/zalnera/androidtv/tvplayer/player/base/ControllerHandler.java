/*
 * Runs the media controller's timed work on one message queue. This covers hiding the controller,
 * refreshing progress, measuring network receive speed while the buffering view is visible, hiding
 * the speed view and re-enabling pause. Codes 2 and 5 reschedule themselves, so each loop stops as
 * soon as its condition fails.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnera.androidtv.tvplayer.StringIds;

final class ControllerHandler extends Handler
{
	final BaseMediaController controller;

	ControllerHandler(final BaseMediaController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		int pos;

		switch (msg.what) {
			// hide the controller
			case 1: {
				this.controller.hide(false);
				return;
			}
			// refresh progress, rescheduled at the next full second while playing
			case 2: {
				pos = this.controller.setProgress();

				if (this.controller.mShowing && this.controller.mPlayer.isPlaying()) {
					// Aligns the next refresh to the next whole second of playback. At pos 12345
					// the delay is 1000 - 345 = 655 ms.
					this.sendMessageDelayed(this.obtainMessage(2), 1000L - (long) (pos % 1000));
				}
				return;
			}

			// buffering started: remember received bytes, then measure speed
			case 4: {
				if (this.controller.bufferingView != null && this.controller.bufferingView.getVisibility() == View.VISIBLE) {
					this.controller.totalRXByte = TrafficStats.getTotalRxBytes();
					this.sendEmptyMessageDelayed(5, 1000);
				}
				return;
			}

			// show buffering speed once per second
			case 5: {
				if (this.controller.bufferingView != null && this.controller.bufferingView.getVisibility() == View.VISIBLE) {
					final long totalRxBytes = TrafficStats.getTotalRxBytes();
					// Takes device-wide received bytes since the previous tick and divides them by
					// 1000. For example, 250000 new bytes are shown as 250 through the format
					// string.
					this.controller.bufferingSpeed.setText(this.controller.mContext.getString(StringIds.bufferingSpeedFormat, (totalRxBytes - this.controller.totalRXByte) / 1000L + ""));
					this.controller.totalRXByte = totalRxBytes;
					this.sendEmptyMessageDelayed(5, 1000);
				}
				return;
			}

			case 6: {
				this.controller.hideSpeedingView();
				return;
			}

			case 7: {
				this.controller.pauseInvalid = false;
			}
		}
	}
}
