package com.zalnera.androidtv.tvplayer.player.util;

/**
 * Local-server URLs of the P2P engine. Callers reach these only after
 * P2PEngineHelper.initP2PEngine returned true, which the unavailable engine never does.
 */
public final class P2PEngineUtil {

	public static String getHlsUrl(String streamUrl) {
		return null;
	}

	public static String getPpvod2RtspUrl(String streamUrl) {
		return null;
	}

	public static String getZalnera3RtspUrl(String streamUrl) {
		return null;
	}

	public static String getMp4Url(String streamUrl) {
		return null;
	}

	/**
	 * null: no media information without the engine.
	 */
	public static Object getMediaInfo(String streamUrl) {
		return null;
	}

	public static void stopLocalServer() {
	}
}
