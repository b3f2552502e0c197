/*
 * Sends a named analytics event whose attributes arrive as alternating key and value arguments.
 */
package com.zalnera.androidtv.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 事件统计辅助工具类.
 * 
 */
public final class EventTracker {
	
	public static void trackEvent(Context context, String eventId, String... keyValues) {
		// For example, ("a","1","b","2") maps a to 1 and b to 2; a repeated key keeps its later
		// value.
		HashMap<String, String> eventMap = new HashMap<String, String>(keyValues.length/2);
		for (int i = 0; i < keyValues.length; i += 2) {
			String key = keyValues[i];
			String value = keyValues[i+1];
			eventMap.put(key, value);
		}
		MobclickAgent.onEvent(context,eventId, eventMap);
	}
}
