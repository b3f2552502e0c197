/*
 * Keeps one random UUID in a preferences store, creating and saving it on the first request so
 * later calls return the same string.
 */
package com.ixraren.common.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ixraren.common.data.PrefsHolder;

import java.util.UUID;

public class SysCacheFactory extends PrefsHolder {
	public SysCacheFactory(Context context) {
		super(context, "pptv_atv_sys_cache");
	}

	public final String getOrCreateUuid() {
		SharedPreferences prefs = getPreferences();
		String key = prefs.getString("random_uuid", "");
		// The empty default marks a missing key, so a stored empty string is also replaced by a
		// fresh UUID.
		if (key.length() == 0) {
			Editor editor = prefs.edit();
			key = UUID.randomUUID().toString();
			editor.putString("random_uuid", key);
			editor.commit();
		}
		return key;
	}
}
