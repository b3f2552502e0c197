/*
 * Two hooks passed to each menu's constructor: show and dismiss.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

public interface MenuCallback {

	public void show();
	
	public void dismiss();
}
