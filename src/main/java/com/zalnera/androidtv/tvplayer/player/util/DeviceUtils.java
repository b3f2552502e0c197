package com.zalnera.androidtv.tvplayer.player.util;

import android.os.Build;

public final class DeviceUtils {

	public static boolean isTclDevice() {
		return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains("TCL");
	}

	/**
	 * Only TCL sets offer the 3D menu.
	 */
	public static boolean supports3dMenu() {
		return isTclDevice();
	}
}
