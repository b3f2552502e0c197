/*
 * Gets and replaces the PlayParams that the player currently holds.
 */
package com.zalnera.androidtv.tvplayer.player.callback;

import com.zalnera.androidtv.tvplayer.player.PlayParams;

/**
 * 提供并设置当前播放参数的播放器。
 */
public interface MediaInfoHolder {
	PlayParams getMediaInfo();

	void setMediaInfo(PlayParams info);
}
