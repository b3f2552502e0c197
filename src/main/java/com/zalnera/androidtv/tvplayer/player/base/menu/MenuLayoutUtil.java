/*
 * Pixel arithmetic for the menus, derived from the screen height and the menu item dimension.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.content.Context;

import com.zalnera.androidtv.tvplayer.TvDimens;

public final class MenuLayoutUtil {

	/**
	 * Fraction of the screen height taken by the blank rows above the first real item.
	 */
	private static float heightRatio = 0.4F;
	private static int referenceHeight = 720;
	
	public static int getScaledHeight(final Context context) {
		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		return (int) ((float) screenHeight * heightRatio);
	}
	
	// item height scaled to the screen, never above the dimension value
	public static int getItemHeight(final Context context) {
		int perfectHeight = (int) context.getResources().getDimension(TvDimens.menuItemHeight);
		int scaledHeight = context.getResources().getDisplayMetrics().heightPixels;
		// Example with a 60 px dimension: a 1080 px screen gives 90, capped to 60, while a 480 px
		// screen gives 40. Scaling is against 720 px.
		scaledHeight = scaledHeight * perfectHeight / referenceHeight;
		return (scaledHeight >= perfectHeight) ? perfectHeight : scaledHeight;
	}
	
	public static int getRemainderGap(final Context context) {
		// Leftover after whole rows fill the scaled height: 432 - 60 × 7 = 12 on a 1080 px screen.
		return getScaledHeight(context) - getItemHeight(context) * (getScaledHeight(context) / getItemHeight(context));
	}
	
	public static int getBottomMargin(final Context context) {
		int height = context.getResources().getDisplayMetrics().heightPixels;
		int itemHeigth = getItemHeight(context);
		// Example on a 1080 px screen with 60 px rows: 1080 - 432 - 60 - 60 × 12 = -132.
		return height - getScaledHeight(context) - itemHeigth - itemHeigth * getBottomItemCount(context);
	}
	
	public static int getTopItemCount(final Context context) {
		// Number of whole rows in the scaled height, e.g. 432 / 60 = 7; a zero item height makes
		// this and the other divisions throw ArithmeticException.
		return getScaledHeight(context) / getItemHeight(context);
	}
	
	public static int getBottomItemCount(final Context context) {
		// Rows that fit below the scaled height plus two, e.g. 648 / 60 + 2 = 12.
		return (context.getResources().getDisplayMetrics().heightPixels - getScaledHeight(context)) / getItemHeight(context) + 2;
	}
	
	public static int getScreenWidth(final Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	public static int getScreenHeight(final Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
