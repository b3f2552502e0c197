/*
 * Runnable that refreshes the live center and reposts itself on the activity's handler every
 * 300,000 ms (5 minutes). The chain continues until onPause clears the handler.
 */
package com.zalnera.androidtv;

final class LiveCenterRefresher implements Runnable {
	final SportsLiveCenterActivity activity;

	LiveCenterRefresher(SportsLiveCenterActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void run() {
		activity.refreshView();

		activity.refreshHandler.postDelayed(this, 300000L);
	}
}
