/*
 * Holds the player menu's string resource ids for the two screen modes and five quality options.
 * The fields are static and not final, so any code can replace them.
 */
package com.zalnera.androidtv.tvplayer;

/**
 * String resources of the player menu, equal to R's ids.
 */
public final class StringResources {
    public static int screen_mode_default = R.string.player_mode_default;
    public static int screen_mode_alternate = R.string.player_mode_alternate;
    public static int quality_option_first = R.string.player_quality_0;
    public static int quality_option_second = R.string.player_quality_1;
    public static int quality_option_third = R.string.player_quality_2;
    public static int quality_option_fourth = R.string.player_quality_3;
    public static int quality_option_fifth = R.string.player_quality_4;
}
