/*
 * Shows the current connection type as text, with a signal icon only while Wi-Fi is the active
 * network. start registers one receiver for connectivity broadcasts and one for RSSI and Wi-Fi
 * state broadcasts, and stop unregisters both. The constructor reads the state once, so the text
 * is already set before start.
 */
package com.zalnera.androidtv.view;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.tvplayer.player.util.NetworkUtil;

/**
 * 状态栏中的网络状态：连接类型文字和无线信号格数
 */
public class NetworkStateView extends TextView {
	private StateTipReceiver stateReceiver;
	private WifiSignalReceiver wifiReceiver;
	private Drawable wifiLevel;

	public NetworkStateView(Context context) {
		this(context, null);
	}

	public NetworkStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One level drawable is kept. setWifiSignalLevel only changes its level, so the icon
		// updates without being set again.
		wifiLevel = getResources().getDrawable(R.drawable.tv_wifi_level);
		setStateTip();
	}

	/**
	 * Shows the connection type, or "no network".
	 */
	public void setStateTip() {
		Context c = getContext();
		if (NetworkUtil.isWifiNetwork(c)) {
			setText(R.string.network_wifi);
			setCompoundDrawablesWithIntrinsicBounds(wifiLevel, null, null, null);
			setWifiSignalLevel();
		} else {
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			if (NetworkUtil.isEthernetNetwork(c)) {
				setText(R.string.network_ethernet);
			} else if (NetworkUtil.isMobileNetwork(c)) {
				setText(R.string.network_mobile);
			} else {
				setText(R.string.network_none);
			}
		}
	}

	/**
	 * Sets the Wi-Fi icon to 0..4 bars from the current RSSI.
	 */
	public void setWifiSignalLevel() {
		WifiManager wm = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int level = 0;
		if (wm != null && wm.getConnectionInfo() != null) {
			// Without a WifiManager or connection info the level stays 0.
			level = WifiManager.calculateSignalLevel(wm.getConnectionInfo().getRssi(), 5);
		}
		wifiLevel.setLevel(level);
	}

	public void start() {
		// stateReceiver marks whether both receivers are registered, so a repeated start registers
		// nothing extra and a repeated stop unregisters nothing.
		if (stateReceiver == null) {
			stateReceiver = new StateTipReceiver(this);
			getContext().registerReceiver(stateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			wifiReceiver = new WifiSignalReceiver(this);
			IntentFilter filter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			getContext().registerReceiver(wifiReceiver, filter);
		}
		// The text is refreshed on every start, since the network may have changed while stopped.
		setStateTip();
	}

	public void stop() {
		if (stateReceiver != null) {
			getContext().unregisterReceiver(stateReceiver);
			getContext().unregisterReceiver(wifiReceiver);
			stateReceiver = null;
			wifiReceiver = null;
		}
	}
}
