/*
 * Handler bound to the Looper of the thread that creates it. It serves two codes for a
 * TVVideoView: 1 pushes duration and position to the DMR and reschedules itself for the next whole
 * second of position while dlnaEnabled; 2 calls showLoading when loadingView is visible.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 处理TVVideoView的定时消息：DMR进度同步和加载提示。
 */
final class PlayerHandler extends Handler {
	/**
	 * 此handler关联的TVVideoView的引用。
	 */
	final TVVideoView view;

	PlayerHandler(TVVideoView video) {
		super();
		this.view = video;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// 同步DMR状态，并在下一个整秒再次发送
			int position = 0;
			if (view.dlnaEnabled) {
				position = view.getCurrentPosition();

				int duration = view.getDuration();
				TVVideoView.sendDmrCommand(view.getContext(),
						12, duration);
				TVVideoView.sendDmrCommand(view.getContext(),
						10, position);
				// Dropping pending copies keeps a single chain; when dlnaEnabled is false nothing
				// is rescheduled and the chain stops.
				removeMessages(1);
				// Example: position 61300 gives a 700 ms delay.
				sendMessageDelayed(obtainMessage(1),
						1000 - (position % 1000));
			}
		}
			break;
		case 2:
			if (view.loadingView != null
					&& view.loadingView.getVisibility() == View.VISIBLE)
				view.showLoading();
			break;
		default:
			break;
		}
	}

}
