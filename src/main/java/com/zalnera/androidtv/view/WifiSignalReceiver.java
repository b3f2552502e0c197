/*
 * Broadcast receiver that asks the network state view to refresh its Wi-Fi signal level on each
 * broadcast it receives, ignoring the intent.
 */
package com.zalnera.androidtv.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WifiSignalReceiver extends BroadcastReceiver {
	final NetworkStateView stateView;

	WifiSignalReceiver(NetworkStateView stateView) {
		this.stateView = stateView;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		stateView.setWifiSignalLevel();
	}
}
