/*
 * Holds the parsed play reply and answers PlayInfo questions from it. getStreams picks a stream
 * list from the play section, getBitrateList collects each stream's ft code, and isAvailable,
 * getPlayUrl, nextHigher and nextLower all work from those codes. The member, VIP, video type,
 * delay and jump answers are fixed values, and getError returns the reply's info text.
 */
package com.ixraren.common.data.virtual.play.model;

import com.ixraren.common.data.play.model.PlayInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlayResult implements PlayInfo, Serializable {

	private boolean result;

	private String info;

	private String next;
	
	private int step;
	
	private String weburl;
	
	private List query;
	
	private PlaySection play;
	
	// Prefers the m3u list when the default type is m3u8, otherwise falls back to m4u.
	private List getStreams() {
		if (play != null) {
			List list;
			if ("m3u8".equals(play.getDefaultType())) {
				list = play.getM3u();
				if (list != null && list.size() > 0) return list;
			}
			list = play.getM4u();
			// Returns null if play is missing or both lists are null or empty, so callers never
			// see an empty stream list.
			if (list != null && list.size() > 0) return list;
		}
		return null;
	}

	@Override
	public boolean isAvailable(int bitrate) {
		// Scans the ft codes for an exact match, so with codes 1 and 3, bitrate 2 is not
		// available; no streams means false.
		List bitrateList = getBitrateList();
		if (bitrateList != null && bitrateList.size() > 0) {
			Iterator iterator = bitrateList.iterator();
			while (iterator.hasNext()) {
				int code = (Integer) iterator.next();
				if (bitrate == code) return true;
			}
		}
		return false;
	}

	@Override
	public boolean isMember() {
		return true;
	}

	@Override
	public boolean isVip() {
		return false;
	}

	@Override
	public String getVideoType() {
		return null;
	}
	
	@Override
	public long getDelayMillis() {
		return 0;
	}

	@Override
	public int getJumpMillis() {
		return 0;
	}

	@Override
	public boolean isPlayable(int bitrate) {
		// Stricter than isAvailable: a stream with this code must exist and its URL must be
		// neither null nor empty.
		String url = getPlayUrl(bitrate);
		return url != null && !"".equals(url);
	}
	
	@Override
	public String getPlayUrl(int bitrate) {
		List streams = getStreams();
		if (streams != null && streams.size() > 0) {
			Iterator iterator = streams.iterator();
			while (iterator.hasNext()) {
				StreamUrl stream = (StreamUrl) iterator.next();
				// If codes repeat, the first stream in list order wins.
				if (stream.getFt() == bitrate) return stream.getUrl();
			}
		}
		return null;
	}

	@Override
	public List getBitrateList() {
		List list = null;
		List streams = getStreams();
		if (streams != null) {
			list = new ArrayList();
			Iterator iterator = streams.iterator();
			while (iterator.hasNext()) {
				StreamUrl stream = (StreamUrl) iterator.next();
				list.add(stream.getFt());
			}
		}
		return list;
	}

	// Returns the lowest listed bitrate above the given one, otherwise -1.
	@Override
	public int nextHigher(int bitrate) {
		List bitrateList = getBitrateList();
		if (bitrateList != null && bitrateList.size() > 0) {
			int high = bitrate;
			Iterator tr = bitrateList.iterator();
			while (tr.hasNext()) {
				int iBitrate = (Integer) tr.next();
				// high starts at bitrate as a none-found marker; a code replaces it when it is
				// above bitrate and either nothing was found yet or it is below the current pick.
				high = iBitrate > bitrate && (high == bitrate || high > iBitrate) ? iBitrate : high;
			}
			// With listed codes 1, 2 and 3, bitrate 2 gives 3. Bitrate 3 gives -1, because no code
			// is strictly above it.
			if (high != bitrate) return high;
		}
		return -1;
	}

	// Returns the lowest listed bitrate if it is below the given one, otherwise -1.
	@Override
	public int nextLower(int bitrate) {
		List bitrateList = getBitrateList();
		if (bitrateList != null && bitrateList.size() > 0) {
			int low = bitrate;
			Iterator tr = bitrateList.iterator();
			while (tr.hasNext()) {
				int iBitrate = (Integer) tr.next();
				// Tracks the minimum of bitrate and every code, so with codes 1, 2 and 3, bitrate
				// 3 gives 1 rather than 2, and bitrate 1 gives -1.
				low = low > iBitrate ? iBitrate : low;
			}
			if (low != bitrate) return low;
		}
		return -1;
	}

	@Override
	public String getError() {
		return info;
	}

	@Override
	public void setError(String errstr) {
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	public PlaySection getPlay() {
		return play;
	}

	public void setPlay(PlaySection play) {
		this.play = play;
	}

	@Override
	public String toString() {
		return "VirPlayObj [result=" + result + ", info=" + info + ", next=" + next + ", step=" + step + ", weburl=" + weburl + ", query=" + query + ", play="
				+ play + "]";
	}
}
