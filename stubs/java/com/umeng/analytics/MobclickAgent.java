/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). Only the members the
 * app calls; analytics records nothing and opens no connection.
 */
package com.umeng.analytics;

import java.util.Map;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
	}
}
