package com.zalnera.androidtv.tvplayer.player.util;

import android.content.Context;

import com.zalnera.androidtv.R;

public final class ResourceUtil {

	/**
	 * The quality label put before the play title for a file type (ft 0..3), or null for any
	 * other value.
	 */
	public static String getStatusLabel(Context context, int ft) {
		switch (ft) {
		case 0:
			return context.getString(R.string.tv_ft_0);
		case 1:
			return context.getString(R.string.tv_ft_1);
		case 2:
			return context.getString(R.string.tv_ft_2);
		case 3:
			return context.getString(R.string.tv_ft_3);
		default:
			return null;
		}
	}
}
