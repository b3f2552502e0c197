package com.zalnera.androidtv.tvplayer.player.base.menu;

import java.util.HashMap;

/**
 * HashMap that also holds its ScreenModeMenu. It adds no behavior of its own.
 */
final class ScreenModeLabelMap extends HashMap {
	
	final ScreenModeMenu owner;

	ScreenModeLabelMap(ScreenModeMenu ins) {
		owner = ins;
	}
}
