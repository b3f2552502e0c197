/*
 * Holds stateless static helpers for the player: a short toast, the app's version code, and the
 * query parameters of a URL.
 */
package com.zalnera.androidtv.tvplayer.player.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放器通用工具：提示、版本号、URL参数解析
 */
public final class AppUtil {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 0 when the package cannot be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			// Reads this app's own package with no extra flags.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * Query parameters of a URL, decoded: "http://h/p?a=1&b=x%20y" gives {a=1, b=x y}.
	 */
	public static Map<String, String> parseUrlParams(String url) {
		Map<String, String> map = new HashMap<String, String>();
		Uri uri = Uri.parse(url);
		// For a repeated name getQueryParameter returns its first value, so "a=1&a=2" gives {a=1}.
		// A URL without a query gives an empty map.
		for (String name : uri.getQueryParameterNames()) {
			map.put(name, uri.getQueryParameter(name));
		}
		return map;
	}
}
