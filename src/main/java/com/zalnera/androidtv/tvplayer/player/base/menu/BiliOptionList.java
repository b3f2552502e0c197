package com.zalnera.androidtv.tvplayer.player.base.menu;

import java.util.ArrayList;

/**
 * ArrayList that also holds its BiliMenu. It adds no behavior of its own.
 */
final class BiliOptionList extends ArrayList {
	
	final BiliMenu owner;

	BiliOptionList(BiliMenu ins) {
		owner = ins;
	}
}
