/*
 * Runs on the UI thread and passes the resolved URL and TVVideoView.lastPlayerClass to the view's
 * setVideoPath.
 */
package com.zalnera.androidtv.tvplayer.player;

final class UrlUpdater implements Runnable {
	final PlayUrlThread owner;
	final String url;

	UrlUpdater(PlayUrlThread thread, String playUrl) {
		owner = thread;
		url = playUrl;
	}

	@Override
	public void run() {
		((TVVideoView) owner.viewRef.get()).setVideoPath(
				TVVideoView.lastPlayerClass, this.url);
	}

}
