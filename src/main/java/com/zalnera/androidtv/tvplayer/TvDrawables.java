package com.zalnera.androidtv.tvplayer;

/**
 * Drawable resources of the player controller and episode menu, equal to R's ids.
 */
public final class TvDrawables {
    public static int speedBackward = R.drawable.player_speed_backward;
    public static int speedForward = R.drawable.player_speed_forward;
    public static int menu_episode_icon = R.drawable.player_menu_episode_icon;
}
