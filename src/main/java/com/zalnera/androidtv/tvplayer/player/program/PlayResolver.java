/*
 * Wraps one VodDetail and exposes it to the player through getters. Several getters share one
 * source: getVideos, getEpisodes and getSubVideos all return the list from getVideoList. Lookups
 * by site and video id go through findEpisode, which scans the detail's sites, so resolveUrl and
 * getExtra return null when either id is unknown. loadVideoList asks the detail to load a site's
 * episodes, and getDefaultSiteId names the first site that has episodes. Static helpers turn a
 * PlayInfo and an ft value into a FileItem or a width-x-height string.
 */
package com.zalnera.androidtv.tvplayer.player.program;

import com.ixraren.common.data.play.model.FileItem;
import com.ixraren.common.data.play.model.PlayInfo;
import com.ixraren.common.data.play.model.PlayObject;
import com.ixraren.common.data.vod.detail.Episode;
import com.ixraren.common.data.vod.detail.Site;
import com.ixraren.common.data.vod.detail.VideoItem;
import com.ixraren.common.data.vod.detail.VodDetail;
import com.ixraren.common.data.vod.detail.VodDetailParser;

import java.io.Serializable;
import java.util.List;

/**
 * 播放节目：包装一个 VodDetail，提供播放器需要的标题、剧集和虚拟站点信息。
 */
public final class PlayResolver implements Serializable {
	private VodDetail detail;

	public PlayResolver(VodDetail detail) {
		this.detail = detail;
	}

	/**
	 * 同步读取详情，只在后台线程调用；读不到详情时抛出异常。
	 */
	public PlayResolver(String channelId) {
		// The detail is fetched before the null check below. The result is cast, so a result of
		// another type throws ClassCastException instead.
		this((VodDetail) new VodDetailParser().requestSync(channelId));
		if (detail == null) {
			throw new IllegalStateException("no detail for channel " + channelId);
		}
	}

	public String getId() {
		return detail.getVid();
	}

	public String getChannelId() {
		return detail.getVid();
	}

	public String getTitle() {
		return detail.getTitle();
	}

	public String getImageUrl() {
		return detail.getImgUrl();
	}

	public String getSummary() {
		return detail.getContent();
	}

	public int getDuration() {
		return detail.getDuration();
	}

	/**
	 * The int video type becomes its decimal string, and getType and isLive rely on this form.
	 */
	public String getVideoType() {
		return String.valueOf(detail.getVideoType());
	}

	public String getType() {
		return getVideoType();
	}

	public String getCategory() {
		return String.valueOf(detail.getCataId());
	}

	public String getPlayId() {
		return String.valueOf(detail.getType());
	}

	/**
	 * True only when the video type's decimal string is exactly "4".
	 */
	public boolean isLive() {
		return "4".equals(getType());
	}

	public long getStartTime() {
		return 0;
	}

	public List<VideoItem> getVideoList() {
		return detail.getEpisodes();
	}

	public List<VideoItem> getVideos() {
		return getVideoList();
	}

	public List<VideoItem> getEpisodes() {
		return getVideoList();
	}

	public List<VideoItem> getSubVideos() {
		return getVideoList();
	}

	/**
	 * size is called on the list directly, so a null list throws here.
	 */
	public int getEpisodeCount() {
		return getVideoList().size();
	}

	/**
	 * 菜单的站点项只在有站点可选时显示。
	 */
	public boolean hasEpisodes() {
		return getSites() != null && getSites().size() > 0;
	}

	/**
	 * position indexes getVideoList, and a value outside 0..size-1 makes the list's get throw.
	 */
	public String getVideoId(int position) {
		return getVideoList().get(position).getId();
	}

	/**
	 * 该视频的剧集标题，找不到时为 null。
	 */
	public String getSuffix(String videoId) {
		// Returns the title of the first item whose id matches. Items with a null id are skipped,
		// and a null videoId never matches.
		for (VideoItem item : getVideoList()) {
			if (item.getId() != null && item.getId().equals(videoId)) {
				return item.getTitle();
			}
		}
		return null;
	}

	public List<Site> getSites() {
		return detail.getSites();
	}

	/**
	 * 没有 playlink 而有站点的节目走虚拟源播放。
	 */
	public boolean isVirtual() {
		return detail.hasNoPlaylinks() && getSites() != null && getSites().size() > 0;
	}

	public String getDefaultSiteId() {
		Site site = detail.getFirstSiteWithEpisodes();
		return site == null ? null : site.getSiteId();
	}

	public void loadVideoList(String siteId) {
		detail.loadSiteEpisodes(siteId);
	}

	/**
	 * Returns the first episode whose id equals videoId, searching every site whose id equals
	 * siteId. Sites without an episode list are skipped. Each element is cast to Episode, so the
	 * list may hold only Episode objects.
	 */
	private Episode findEpisode(String siteId, String videoId) {
		if (getSites() == null) {
			return null;
		}
		for (Site site : getSites()) {
			if (site.getSiteId() != null && site.getSiteId().equals(siteId) && site.getEpisodes() != null) {
				for (Object o : site.getEpisodes()) {
					Episode episode = (Episode) o;
					if (episode.getId() != null && episode.getId().equals(videoId)) {
						return episode;
					}
				}
			}
		}
		return null;
	}

	public String resolveUrl(String siteId, String videoId) {
		Episode episode = findEpisode(siteId, videoId);
		return episode == null ? null : episode.getUrl();
	}

	public String getExtra(String siteId, String videoId) {
		Episode episode = findEpisode(siteId, videoId);
		return episode == null ? null : episode.getExtId();
	}

	public void clearCache() {
	}

	public static FileItem findFileItem(int ft, PlayInfo info) {
		// Only a PlayObject can look up file items. Any other PlayInfo, including null, gives
		// null.
		return info instanceof PlayObject ? ((PlayObject) info).findFileItem(ft) : null;
	}

	public static String findResolution(int ft, PlayInfo info) {
		FileItem item = findFileItem(ft, info);
		// A file item 1280 wide and 720 high gives "1280x720". No matching item gives null.
		return item == null ? null : item.getWidth() + "x" + item.getHeight();
	}
}
