package com.zalnera.androidtv.tvplayer.player.util;

import android.content.Context;

import com.zalnera.sdk.MediaSDK;

/**
 * P2P 引擎的启动；引擎不可用时返回 false，播放器改用普通地址
 */
public final class P2PEngineHelper {

	public static boolean initP2PEngine(Context context) {
		return MediaSDK.isAvailable();
	}

	/**
	 * "" while the engine is unavailable.
	 */
	public static String getP2PVersion(Context context) {
		return "";
	}
}
