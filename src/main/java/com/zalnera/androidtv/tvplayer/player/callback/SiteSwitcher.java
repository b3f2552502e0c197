/*
 * Takes a site id and switches playback to that site.
 */
package com.zalnera.androidtv.tvplayer.player.callback;

/**
 * 切换播放站点。
 */
public interface SiteSwitcher {
	void switchSite(String siteId);
}
