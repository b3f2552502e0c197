/*
 * Answers whether a resolver qualifies: it must be non-null, report type "22" or "21", and hold at
 * least one video. The equals calls also handle a null type.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import java.util.List;

import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;

public final class VideoTypeChecker {
	
	public static boolean isSubVideoEligible(final PlayResolver videoInfo) {
		boolean eligible = false;
		if (videoInfo != null) {
			String vt = videoInfo.getVideoType();
			List videos = videoInfo.getVideos();
			String vtMessage = "dana vt-->" + vt;
			if (videos != null) {
				String sizeMessage = "dana videos size-->" + videos.size();
			}
			if (("22".equals(vt) || "21".equals(vt)) && videos != null && videos.size() > 0)
				eligible = true;
		}
		return eligible;
	}
}
