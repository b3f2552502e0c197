package com.zalnera.androidtv.tvplayer;

/**
 * Icons of the player's sub menus, equal to R's ids.
 */
public final class DrawableResources {
    public static int screenModeMenuIcon = R.drawable.player_menu_mode_icon;
    public static int listMenuIcon = R.drawable.player_menu_list_icon;
    public static int numberMenuIcon = R.drawable.player_menu_quality_icon;
}
