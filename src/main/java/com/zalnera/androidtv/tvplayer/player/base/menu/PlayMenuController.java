package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.content.Context;
import android.view.View;

import com.zalnera.androidtv.tvplayer.player.PlayParams;
import com.zalnera.androidtv.tvplayer.player.callback.MediaInfoHolder;
import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;

/**
 * 播放列表控制器。
 */
public final class PlayMenuController {

	/**
	 * 播放器上下文.
	 */
	private Context context;
	
	/**
	 * 播放器接口，提供并设置当前播放参数.
	 */
	MediaInfoHolder player;
	
	/**
	 * 播放器状态.
	 */
	PlayParams playerState;
	
	/**
	 * 菜单视图中子项的点击事件监听器.
	 */
	private View.OnClickListener clickListener;
	
	/**
	 * Constructor.
	 * 
	 * @param playerContext 播放的上下文。.
	 * @param activity 播放器.
	 */
	public PlayMenuController(Context playerContext, MediaInfoHolder activity) {
		context = playerContext;
		player = activity;
		// The media info is read once here, and createState copies from this captured state.
		playerState = player.getMediaInfo();
		clickListener = new PlayMenuClickListener(this);
	}
	
	/**
	 * 得到播放器上下文.
	 * 
	 * @return 播放器上下文.
	 */
	public final Context getContext() {
		return context;
	}
	
	/**
	 * 根据位置创建一个播放状态。
	 * 
	 * @param position 位置数据.
	 * @return The newly created or cloned play parameter.
	 */
	public final PlayParams createState(int position) {
		// The position chooses the video id only when a program is present; otherwise the copied
		// id stays. playInfo is cleared so the new state does not carry the old play info.
		PlayParams newParams = playerState.copy();
		if (playerState.program != null) {
			newParams.videoId = playerState.program.getVideoId(position);
		}
		newParams.playInfo = null;
		return newParams;
	}
	
	/**
	 * 得到播放源提供者。
	 * 
	 * @return 播放源提供者.
	 */
	public final PlayResolver getSourceProvider() {
		// Returns null when there is no player state or the state has no program.
		return playerState != null ? playerState.program : null;
	}
	
	/**
	 * 得到视图菜单子项的点击事件监听器。.
	 * 
	 * @return 播放项目列表点击事件监听器.
	 */
	public final View.OnClickListener getClickListener() {
		return clickListener;
	}

}
