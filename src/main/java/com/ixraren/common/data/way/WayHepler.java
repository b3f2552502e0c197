/*
 * Static entry points for usage stats: startWayThread begins an upload-and-fetch cycle, and
 * saveStats records the session time and pending seek count in "way_preference" and detaches the
 * logout listener. startTime and preferenceListener are shared with WayThread, which resets the
 * first and sets the second.
 */
package com.ixraren.common.data.way;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import com.ixraren.common.data.local.UserInfoFactory;

public final class WayHepler {
	
	static long startTime = System.currentTimeMillis();
	static OnSharedPreferenceChangeListener preferenceListener;
	private static int seekCount = 0;
	
	/**
	 * 增加seekCount计数值
	 */
	public static void incrementSeekCount() {
		// Not synchronized; counts stay in memory until saveStats adds them to preferences.
		seekCount++;
	}
	
	public static void startWayThread(Context context) {
		new WayThread(context).start();
	}
	
	/**
	 * 时间纠偏,把时间差存到配置文件。
	 */
	public static void saveStats(Context context) {
		if (startTime > 0) {
			// Stored as the milliseconds elapsed since startTime, which is set at class load and
			// reset after each server fetch.
			long timeOffset = System.currentTimeMillis() - startTime;
			SharedPreferences sp = context.getSharedPreferences("way_preference", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putLong("time_offset", timeOffset);
			editor.commit();
		}
		if (seekCount > 0) {
			SharedPreferences sp = context.getSharedPreferences("way_preference", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			// The key is the registerUser id plus "seeknum", which matches the per-user keys
			// WayThread reads; a stored 3 plus a seekCount of 2 writes 5. registerUser may commit
			// its own edit first.
			String key = WayStatsUtil.registerUser(context) + "seeknum";
			int num = context.getSharedPreferences("way_preference", Context.MODE_PRIVATE).getInt(key, 0);
			num += seekCount;
			editor.putInt(key, num);
			editor.commit();
		}
		// Reset so that a repeated call does not add the same seeks twice.
		seekCount = 0;
		if (preferenceListener != null) {
			// Unregisters from the user-preferences file WayThread registered on, then drops the
			// reference so the next WayThread creates a fresh LogoutListener.
			new UserInfoFactory(context).getPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener);
		}
		preferenceListener = null;
	}
}
