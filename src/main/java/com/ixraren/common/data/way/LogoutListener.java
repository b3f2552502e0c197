/*
 * Watches the user preferences and, each time the "isLogouted" key changes, starts a
 * RegionRefreshThread that refetches server data through the WayThread it holds. Other keys are
 * ignored.
 */
package com.ixraren.common.data.way;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

final class LogoutListener implements OnSharedPreferenceChangeListener {
	final WayThread wayThread;

	LogoutListener(WayThread wayThread) {
		this.wayThread = wayThread;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if ("isLogouted".equals(key)) {
			new RegionRefreshThread(this).start();
		}
	}
}
