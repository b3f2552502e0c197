/*
 * Routes broadcasts to the player activity. DMR commands go to TVPlayerActivity.handleCommand.
 * Volume changes are forwarded to the renderer when DLNA is on. A lost connection shows a toast
 * and finishes the activity.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnera.androidtv.tvplayer.StringIds;
import com.zalnera.androidtv.tvplayer.player.util.AppUtil;

final class PlayerReceiver extends BroadcastReceiver {
	final TVPlayerActivity activity;

	PlayerReceiver(TVPlayerActivity paramTVPlayerActivity) {
		this.activity = paramTVPlayerActivity;
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		String action = paramIntent.getAction();
		if ("com.zalnera.dlna.dmr.ACTION_DMR_TV".equals(action))
			TVPlayerActivity.handleCommand(this.activity, paramIntent.getExtras());
		else if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
			// The new volume percent goes out under key 14. The flag under key 15 is true only
			// when the percent is 0.
			int currentVolume = TVPlayerActivity.getVolumePercent(this.activity);
			if (this.activity.videoView.isDlnaEnabled()) {
				TVVideoView.sendDmrCommand(this.activity, 14, currentVolume);
				TVVideoView.sendDmrFlag(this.activity, currentVolume == 0);
			}
		}
		// This if is separate from the branches above, so it is checked on every broadcast. Only a
		// true noConnectivity extra ends playback; a missing extra counts as false.
		if ("android.net.conn.CONNECTIVITY_CHANGE".equals(paramIntent.getAction())) {
			if (paramIntent.getBooleanExtra("noConnectivity", false)) {
				AppUtil.showToast(paramContext, paramContext.getResources().getString(StringIds.networkDisconnected));
				this.activity.finish();
			}
		} else {
			"android.intent.action.USER_PRESENT".equals(paramIntent.getAction());
		}
	}
}
