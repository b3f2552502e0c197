/*
 * Answers network questions from the system services: whether the active network is connected,
 * which transport it uses, the Wi-Fi MAC address and a local IPv4 address. Each check reads the
 * active network afresh through getActiveInfo. A disconnected or missing active network therefore
 * makes every type check false.
 */
package com.zalnera.androidtv.tvplayer.player.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络状态与本机地址
 */
public final class NetworkUtil {

	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated like having no active network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected();
	}

	private static boolean isType(Context context, int type) {
		NetworkInfo info = getActiveInfo(context);
		// The type must match the active network. If Wi-Fi is up but another network is active,
		// the Wi-Fi check is false.
		return info != null && info.isConnected() && info.getType() == type;
	}

	public static boolean isMobileNetwork(Context context) {
		return isType(context, ConnectivityManager.TYPE_MOBILE);
	}

	public static boolean isWifiNetwork(Context context) {
		return isType(context, ConnectivityManager.TYPE_WIFI);
	}

	public static boolean isEthernetNetwork(Context context) {
		return isType(context, ConnectivityManager.TYPE_ETHERNET);
	}

	/**
	 * The Wi-Fi MAC address, or "" when it cannot be read.
	 */
	public static String getMacAddress(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wm != null) {
			WifiInfo info = wm.getConnectionInfo();
			if (info != null && info.getMacAddress() != null) {
				return info.getMacAddress();
			}
		}
		return "";
	}

	/**
	 * The first non-loopback IPv4 address of this device, or null.
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			// Interfaces are walked in the order the system lists them. Within each one, an
			// address counts only if it is not loopback and has 4 bytes, which means IPv4.
			while (nis != null && nis.hasMoreElements()) {
				Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress a = addrs.nextElement();
					if (!a.isLoopbackAddress() && a.getAddress().length == 4) {
						return a.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// no address
		}
		return null;
	}
}
