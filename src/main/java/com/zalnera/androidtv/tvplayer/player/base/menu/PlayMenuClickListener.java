/*
 * Handles a click on an episode row. It reads the 0-based index from the view tag and, when that
 * index names a different video from the current one, logs two analytics events and gives the
 * player new parameters from createState.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;

import com.zalnera.androidtv.tvplayer.player.util.AnalyticsUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 播放列表的点击事件监听器。
 */
final class PlayMenuClickListener implements View.OnClickListener {

	final PlayMenuController owner;
	
	PlayMenuClickListener(PlayMenuController _owner) {
		owner = _owner;
	}
	
	@Override
	public final void onClick(View v) {
		if (owner.player != null && owner.playerState != null) {
			// The tag must be an Integer, as NumberGridAdapter sets it.
			int newPosition = (Integer) v.getTag();
			// With no program the click switches without comparing video ids.
			if (owner.playerState.program == null || !owner.playerState.videoId.equals(owner.playerState.program.getVideoId(newPosition))) {
				AnalyticsUtil.trackEvent(owner.getContext(), "PlayFinish", "change");
				MobclickAgent.onEvent(owner.getContext(), "PlayerMenuXuanji");
				owner.player.setMediaInfo(owner.createState(newPosition));
			}
		}
	}

}
