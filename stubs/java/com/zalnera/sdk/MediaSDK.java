/*
 * Stand-in for the vendor P2P streaming engine SDK (com.zalnera.sdk.MediaSDK), which cannot be
 * had. Only the members the app calls; the engine reports itself unavailable.
 */
package com.zalnera.sdk;

public class MediaSDK {

	/** The engine is never loaded here. */
	public static boolean isAvailable() {
		return false;
	}

	public static void setPlayInfo(String channelId, String extra) {
	}
}
