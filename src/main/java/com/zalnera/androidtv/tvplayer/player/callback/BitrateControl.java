/*
 * Reads and sets the current bitrate, passed as an int ft.
 */
package com.zalnera.androidtv.tvplayer.player.callback;

/**
 * 读取并选择码率（ft）。
 */
public interface BitrateControl {
	int getBitrate();

	void setBitrate(int ft);
}
