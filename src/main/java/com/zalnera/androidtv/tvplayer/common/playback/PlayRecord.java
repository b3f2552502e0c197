/*
 * Holds one playback snapshot: the program, the current item, the position and two labels, with
 * autoPlay starting true and finished false. HistoryDataService reads videoItem, pptvItem,
 * subtitle and position from it.
 */
package com.zalnera.androidtv.tvplayer.common.playback;

import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;
import com.ixraren.common.data.vod.detail.VideoItem;

public final class PlayRecord {
	public VideoItem pptvItem;
	public PlayResolver videoItem;
	public boolean autoPlay = true;
	public long position;
	public String title;
	public String subtitle;
	public boolean finished;
	
	public PlayRecord(PlayResolver videoItem, VideoItem pptvItem, long position,
			String title,
			String subtitle) {
		this.videoItem = videoItem;
		this.pptvItem = pptvItem;
		this.position = position;
		this.title = title;
		this.subtitle = subtitle;
		finished = false;
	}
}
