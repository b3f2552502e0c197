/*
 * Stores integer play settings under caller-chosen keys in the preferences store that PrefsHolder
 * provides for the name passed to its constructor, reading through getInt and writing through
 * putInt.
 */
package com.ixraren.common.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ixraren.common.data.PrefsHolder;

public class PlaySettingFactory extends PrefsHolder {
	public PlaySettingFactory(Context context) {
		super(context, "pptv_atv_play_setting");
	}

	public final int getInt(String key, int defaultValue) {
		SharedPreferences prefs = getPreferences();
		return prefs.getInt(key, defaultValue);
	}

	public final void putInt(String key, int value) {
		SharedPreferences prefs = getPreferences();
		Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit writes to storage before returning, so it blocks the calling thread until the
		// write ends.
		editor.commit();
	}

}
