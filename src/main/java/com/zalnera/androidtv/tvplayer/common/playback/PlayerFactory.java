/*
 * getInstance builds a new instance on each call, holding the application context rather than the
 * caller's. createVideoItem wraps an entry string in a new PlayResolver.
 */
package com.zalnera.androidtv.tvplayer.common.playback;

import android.content.Context;

import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;

public final class PlayerFactory {
	private final Context	context;
	
	private PlayerFactory(Context context) {
		this.context = context;
	}
	
	private static String	EMPTY	= "";
	
	public static synchronized PlayerFactory getInstance(Context ctx) {
		return new PlayerFactory(ctx.getApplicationContext());
	}
	
	public static PlayResolver createVideoItem(String entry) {
		PlayResolver videoItem = new PlayResolver(entry);
		
		return videoItem;
	}
}
