/*
 * Holds the player's dimension resource ids for the loading animation, progress margin, thumb and
 * menu sizes. Callers still resolve these ids to pixels through Resources.
 */
package com.zalnera.androidtv.tvplayer;

/**
 * Dimension resources of the player, equal to R's ids.
 */
public final class TvDimens {
    public static int loading_anim_distance = R.dimen.player_loading_anim_distance;
    public static int progressMargin = R.dimen.player_progress_margin;
    public static int thumbWidth = R.dimen.player_thumb_width;
    public static int menuTextSize = R.dimen.player_menu_text_size;
    public static int menu_cell_size = R.dimen.player_menu_cell_size;
    public static int menuItemHeight = R.dimen.player_menu_item_height;
}
