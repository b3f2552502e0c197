package com.zalnera.androidtv.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every broadcast to NetworkStateView.setStateTip; the intent is ignored.
 */
final class StateTipReceiver extends BroadcastReceiver {
	final NetworkStateView gridView;

	StateTipReceiver(NetworkStateView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		gridView.setStateTip();
	}
}
