/*
 * Sends one analytics event, with its event id and label, through MobclickAgent.
 */
package com.zalnera.androidtv.tvplayer.player.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class AnalyticsUtil {

	public static void trackEvent(Context context, String eventId, String label) {
		MobclickAgent.onEvent(context, eventId, label);
	}
}
