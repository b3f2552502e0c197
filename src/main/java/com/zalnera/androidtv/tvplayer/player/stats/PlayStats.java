/*
 * Holds the counters, timestamps and timers of one playback as public fields that other code
 * writes directly. The two lists are created with the object.
 */
package com.zalnera.androidtv.tvplayer.player.stats;

import com.ixraren.common.data.report.DurationTimer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次播放的统计数据，随 PlayParams 一起序列化。
 */
public final class PlayStats implements Serializable {
	public String vvid;
	public String viewId;
	public String sessionId;
	public String resolution;

	public long startTime;
	public long waitTime;
	public long uiTime;
	public long pageTime;
	public long frameTime;
	public long bufferTime;
	public long bitrate;
	public int duration;
	public int sequence;
	public int dropCount;

	public long watchStartTime;
	public long watchTime;
	public long bufferStartTime;
	public long bufferEndTime;
	public long lastRequestTime;
	public long totalRequestTime;
	public long quickRequestTime;
	public long loadStartTime;
	public long firstDuration;
	public long secondDuration;
	public long vipCheckTime;
	public int startCount;
	public int requestCount;
	public int slowRequestCount;
	public int loadSeconds;
	public boolean quickResponse;

	public List<String> segments = new ArrayList<String>();
	public List<String> bufferTimes = new ArrayList<String>();

	public DurationTimer firstTimer;
	public DurationTimer secondTimer;
	public DurationTimer thirdTimer;

	/**
	 * 清空计数，计时器保留。
	 */
	public void reset() {
		// reset leaves resolution, uiTime, pageTime, frameTime, bufferTime, bitrate, sequence,
		// dropCount, firstDuration, secondDuration and vipCheckTime as they were.
		vvid = null;
		viewId = null;
		sessionId = null;
		startTime = 0;
		waitTime = 0;
		duration = 0;
		watchStartTime = 0;
		watchTime = 0;
		bufferStartTime = 0;
		bufferEndTime = 0;
		lastRequestTime = 0;
		totalRequestTime = 0;
		quickRequestTime = 0;
		loadStartTime = 0;
		startCount = 0;
		requestCount = 0;
		slowRequestCount = 0;
		loadSeconds = 0;
		quickResponse = false;
		// The lists are cleared in place, so any other holder of these references sees them empty
		// too.
		segments.clear();
		bufferTimes.clear();
	}
}
