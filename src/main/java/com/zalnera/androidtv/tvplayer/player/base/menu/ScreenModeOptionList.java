package com.zalnera.androidtv.tvplayer.player.base.menu;

import java.util.ArrayList;

/**
 * ArrayList that also holds its ScreenModeMenu. It adds no behavior of its own.
 */
final class ScreenModeOptionList extends ArrayList {
	
	final ScreenModeMenu owner;

	ScreenModeOptionList(ScreenModeMenu ins) {
		owner = ins;
	}
}
