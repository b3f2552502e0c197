package com.zalnera.androidtv.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every broadcast to TimeTickView.updateTime; the intent is ignored.
 */
final class TimeTickReceiver extends BroadcastReceiver {
	final TimeTickView view;

	TimeTickReceiver(TimeTickView view) {
		this.view = view;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		view.updateTime();
	}
}
