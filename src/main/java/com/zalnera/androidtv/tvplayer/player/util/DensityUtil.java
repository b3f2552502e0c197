/*
 * Converts dip to whole pixels by scaling with screen density and rounding positive results to the
 * nearest integer.
 */
package com.zalnera.androidtv.tvplayer.player.util;

import android.content.Context;

public final class DensityUtil {

	/**
	 * 10 dip at density 1.5 gives 15 px.
	 */
	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
