/*
 * Posted to the UI thread by PlayUrlThread.showError; shows the message resource as a toast and
 * then finishes the activity, so a failed resolution ends the player screen.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.app.Activity;

import com.zalnera.androidtv.tvplayer.player.util.AppUtil;

final class ErrorFinisher implements Runnable {
	final PlayUrlThread thread;
	final Activity activity;
	final int messageRes;

	ErrorFinisher(PlayUrlThread owner, Activity hostActivity,
			int messageId) {
		thread = owner;
		activity = hostActivity;
		messageRes = messageId;
	}

	@Override
	public final void run() {

		AppUtil.showToast(activity, activity.getString(messageRes));
		activity.finish();

	}

}
