/*
 * Broadcast receiver that asks the network state view to refresh its state tip on each broadcast
 * it receives, ignoring the intent.
 */
package com.zalnera.androidtv.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class StateTipReceiver extends BroadcastReceiver {
	final NetworkStateView stateView;

	StateTipReceiver(NetworkStateView stateView) {
		this.stateView = stateView;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		stateView.setStateTip();
	}
}
