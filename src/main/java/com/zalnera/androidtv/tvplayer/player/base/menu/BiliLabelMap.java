package com.zalnera.androidtv.tvplayer.player.base.menu;

import java.util.HashMap;

/**
 * HashMap that also holds its BiliMenu. It adds no behavior of its own.
 */
final class BiliLabelMap extends HashMap {
	
	final BiliMenu owner;

	BiliLabelMap(BiliMenu ins) {
		owner = ins;
	}
}
