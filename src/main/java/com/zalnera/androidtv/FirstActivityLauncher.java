/*
 * Runnable posted by FirstActivity's splash handler that opens HomeActivity. The second
 * overridePendingTransition call replaces the first, so the fade animations are the ones used.
 */
package com.zalnera.androidtv;

import android.content.Intent;

final class FirstActivityLauncher implements Runnable {
	final FirstActivity activity;

	FirstActivityLauncher(FirstActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void run() {
		activity.startActivity(new Intent(activity, HomeActivity.class));
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
