/*
 * Typed int and long read and write helpers over a preferences file that PrefsHolder opens under a
 * fixed name.
 */
package com.ixraren.common.data.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixraren.common.data.PrefsHolder;

public class UpdateSharedPreferencesFactory extends PrefsHolder {

	public UpdateSharedPreferencesFactory(Context context) {
		super(context, "pptv_atv_update_share");
	}

	/** 使用SharedPreferences保存Int值 */
	public final void putInt(String key, int data) {
		// commit() writes synchronously before it returns, and its boolean success result is
		// ignored, so a failed write goes unnoticed.
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putInt(key, data);
		editor.commit();
	}

	/** 读取取保存的Int值 */
	public final int getInt(String key, int defaultData) {
		// Returns defaultData when the key has never been written.
		return getPreferences().getInt(key, defaultData);
	}

	/** 使用SharedPreferences保存Long值 */
	public final void putLong(String key, long data) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putLong(key, data);
		editor.commit();
	}

	/** 读取保存的Long值 */
	public final long getLong(String key, long defaultData) {
		return getPreferences().getLong(key, defaultData);
	}
}
