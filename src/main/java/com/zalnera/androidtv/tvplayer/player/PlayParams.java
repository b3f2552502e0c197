/*
 * Holds one playback request: what to play (a direct url, or a channel and video id), the PlayInfo
 * and bitrate resolved for it, and a PlayStats record for reporting. PlayUrlThread reads these
 * fields and fills in siteId, videoId, playInfo, bitrate and playType. The episode and bitrate
 * changes here clear the resolved fields, so its next run fetches them again. The timing methods
 * share stats through SystemClock.elapsedRealtime, and several of them treat a start time of 0 as
 * an idle timer.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;
import com.zalnera.androidtv.tvplayer.player.stats.PlayStats;
import com.ixraren.common.data.vod.detail.VideoItem;
import com.ixraren.common.data.play.model.PlayInfo;
import com.ixraren.common.data.report.DurationTimer;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public final class PlayParams implements Serializable {
	public String category;
	public PlayResolver program;
	/**
	 * 取到的视频url
	 */
	public String url;
	public String extra;

	/**
	 * 当前的 videoId，可以给出明确的videoId，或记录当前的videoId。
	 */
	public String videoId;

	public String siteId;

	public String channelId;

	/**
	 * 已经处理完毕启动播放
	 */
	public boolean loaded;

	/**
	 * -1 means no bitrate has been chosen; PlayUrlThread.resolveBitrate then reads the saved
	 * "bitrate" setting, with 2 as the default.
	 */
	public int bitrate = -1;

	public PlayInfo playInfo;

	public PlayStats stats = new PlayStats();

	public boolean flagL;

	public String playType;

	public boolean usingP2p;

	public String dmrUrl;

	public int startPosition;

	/**
	 * 已停止播放（只记录）
	 */
	public boolean stopped;

	/**
	 * 为 true 时 finish 不释放播放器
	 */
	public boolean skipRelease;

	/**
	 * 来源（VIEW 链接的 source 参数）
	 */
	public String source;

	/**
	 * Copies the fields that say what to play and how. program and playInfo are shared references,
	 * while stats, stopped, skipRelease, source and flagL keep their defaults, so the copy starts
	 * with a fresh PlayStats.
	 */
	public PlayParams copy() {
		PlayParams other = new PlayParams();
		other.category = this.category;
		other.channelId = this.channelId;
		other.videoId = this.videoId;
		other.program = this.program;
		other.playInfo = this.playInfo;
		other.bitrate = this.bitrate;
		other.url = this.url;
		other.playType = this.playType;
		other.loaded = this.loaded;
		other.dmrUrl = this.dmrUrl;
		other.usingP2p = this.usingP2p;
		other.startPosition = this.startPosition;
		other.siteId = this.siteId;
		other.extra = this.extra;
		return other;
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Clears what was resolved for the current stream, so PlayUrlThread fetches PlayInfo again on
	 * its next run, which it does whenever playInfo is null.
	 */
	private void resetPlaybackState() {
		this.usingP2p = false;
		this.playInfo = null;
		this.playType = null;
		this.startPosition = 0;
	}

	public void startWatchTimer() {
		if (stats.watchStartTime <= 0) {
			stats.watchStartTime = SystemClock.elapsedRealtime();
		}
	}

	/**
	 * Adds the running span to watchTime and marks the timer idle, so a second pause adds nothing.
	 * Example: started at 10000 ms and paused at 25000 ms adds 15000.
	 */
	public void pauseWatchTimer() {
		if (stats.watchStartTime > 0) {
			stats.watchTime += (SystemClock.elapsedRealtime() - stats.watchStartTime);
			stats.watchStartTime = 0;
		}
	}

	/**
	 * 没有可选的码率时清晰度不能切换。
	 */
	public boolean isFixedQuality() {
		return playInfo == null || playInfo.getBitrateList() == null
				|| playInfo.getBitrateList().isEmpty();
	}

	public boolean isHttpUrl() {
		return !TextUtils.isEmpty(url)
				&& (url.startsWith("http://") || url
						.startsWith("https://"));
	}

	public boolean hasChannelOrVideo() {
		return !TextUtils.isEmpty(channelId) || !TextUtils.isEmpty(videoId);
	}

	public boolean hasPlayableSource() {
		return isHttpUrl() || hasChannelOrVideo();
	}

	/**
	 * True when any of three sources says so: the member flag on playInfo, a program type of "3",
	 * or category "3"; isTypeFour follows the same pattern with the VIP flag and "4".
	 */
	public boolean isTypeThree() {
		return (playInfo != null && playInfo.isMember())
				|| (program != null && "3".equals(program.getType()))
				|| "3".equals(category);
	}

	public boolean isTypeFour() {
		return (playInfo != null && playInfo.isVip())
				|| (program != null && "4".equals(program.getType()))
				|| "4".equals(category);
	}

	/**
	 * Both rate lookups return -1 without playInfo; resolveBitrate tries this lower-rate lookup
	 * first and uses getRateLimit only when it also gives -1.
	 */
	public int getRateIndex(int bitrate) {
		return playInfo == null ? -1 : playInfo.nextLower(bitrate);
	}

	public int getRateLimit(int bitrate) {
		return playInfo == null ? -1 : playInfo.nextHigher(bitrate);
	}

	/**
	 * Returns the position of the first episode whose id, as a string, equals videoId, or -1 when
	 * program, its list or videoId is null or nothing matches.
	 */
	private int findVideoIndex() {
		if (program != null && program.getVideoList() != null && videoId != null) {
			int count = 0;
			for (VideoItem v : (List<VideoItem>) program.getVideoList()) {
				if (videoId.equals(v.getId() + ""))
					return count;
				count++;
			}
		}
		return -1;
	}

	public VideoItem getCurrentVideo() {
		int index = findVideoIndex();
		if (index != -1) {
			return (VideoItem) program.getVideoList().get(index);
		}
		return null;
	}

	/**
	 * True only when the current video is found and is not the last one. Example: with three
	 * episodes, index 1 gives true and index 2 gives false.
	 */
	public boolean hasNextVideo() {
		if (program != null && program.getVideoList() != null) {
			int index = findVideoIndex();
			if (index >= 0 && index < program.getVideoList().size() - 1)
				return true;
		}
		return false;
	}

	/**
	 * Moves videoId to the following episode and clears loaded and the resolved fields, so the
	 * next PlayUrlThread run starts from scratch; bitrate is kept. Does nothing on the last
	 * episode or when the current one is not found.
	 */
	public void playNextVideo() {
		if (program != null && program.getVideoList() != null) {
			int index = findVideoIndex();
			if (index >= 0 && index < program.getVideoList().size() - 1) {
				videoId = ((VideoItem) program.getVideoList().get(index + 1)).getId() + "";
				loaded = false;
				resetPlaybackState();
			}
		}
	}

	public void startCheckTimer() {
		stats.bufferEndTime = SystemClock.elapsedRealtime();
		stats.bufferStartTime = 0;
	}

	/**
	 * 创建尚未存在的计时器，已有的保持不变
	 */
	public void initTimers(long timerInterval) {
		stats.firstTimer = stats.firstTimer == null ? new DurationTimer(
				timerInterval) : stats.firstTimer;
		stats.thirdTimer = stats.thirdTimer == null ? new DurationTimer(
				timerInterval) : stats.thirdTimer;
		stats.secondTimer = stats.secondTimer == null ? new DurationTimer(
				timerInterval) : stats.secondTimer;
	}

	public void beginPlayTiming() {
		stats.startCount += 1;
		stats.bufferStartTime = SystemClock.elapsedRealtime();
		stats.bufferEndTime = 0;
	}

	/**
	 * Closes the request that recordBufferTime opened, and does nothing if none is open. Example:
	 * a non-quick request of 800 ms adds 800 to totalRequestTime and counts as slow; one of 300 ms
	 * only adds to the total.
	 */
	public void endBufferTimer() {
		if (stats.lastRequestTime != 0) {
			long time = (SystemClock.elapsedRealtime() - stats.lastRequestTime);
			stats.lastRequestTime = 0;

			stats.totalRequestTime += time;
			if (stats.quickResponse) {
				stats.quickRequestTime += time;
			} else if (time > 500) {
				stats.slowRequestCount++;
			}
		}
	}

	/**
	 * Example: with bufferStartTime 0 and bufferEndTime 10000, a call at 10300 is quick and one at
	 * 10600 is not. Only the first ten durations are kept, in seconds, so 1500 ms is stored as
	 * "1.5".
	 */
	public void recordBufferTime(int ms) {
		stats.requestCount++;
		stats.lastRequestTime = SystemClock.elapsedRealtime();

		if (stats.bufferStartTime > 0
				|| stats.lastRequestTime < (stats.bufferEndTime + 500)) {
			stats.quickResponse = true;
		} else {
			stats.quickResponse = false;
		}

		// 每次缓冲时长添加到链表
		if (stats.bufferTimes != null && stats.bufferTimes.size() < 10) {
			float d = ms / 1000f;
			stats.bufferTimes.add(Float.toString(d));
		}
	}

	/**
	 * Runs only once per session. The id is assigned after reset() so the new session starts from
	 * reset stats but keeps its id; it is also the view id the play report is sent under.
	 */
	public void initSessionId() {
		if (TextUtils.isEmpty(stats.sessionId)) {
			stats.reset();
			stats.sessionId = UUID.randomUUID().toString();
			stats.vvid = stats.sessionId;

			stats.loadStartTime = SystemClock.elapsedRealtime();
		}
	}

	/**
	 * Truncates to whole seconds, so 2999 ms gives 2. It also zeroes loadStartTime, so only the
	 * first call after initSessionId counts.
	 */
	public void endLoadTiming() {
		if (stats.loadStartTime > 0) {
			stats.loadSeconds = (int) ((SystemClock.elapsedRealtime() - stats.loadStartTime) / 1000);
			stats.loadStartTime = 0;
		}
	}

	public void stopFirstTimer() {
		if (stats.firstTimer != null) {
			stats.firstTimer.reset(true);
			stats.firstDuration = stats.firstTimer.elapsed();
		}
	}

	public void stopSecondTimer() {
		if (stats.secondTimer != null) {
			stats.secondTimer.reset(true);
			stats.secondDuration = stats.secondTimer.elapsed();
		}
	}

	/**
	 * With playInfo cleared, PlayUrlThread fetches again, and resolveBitrate treats the selected
	 * value as the wanted rate, moving to a nearby rate if it is not available.
	 */
	public void selectBitrate(int selected) {
		resetPlaybackState();
		bitrate = selected;
	}

}
