package com.zalnera.androidtv.tvplayer.player.callback;

/**
 * 读取并选择码率（ft）。
 */
public interface PositionControl {
	int getPosition();

	void setPosition(int ft);
}
