/*
 * Sports live-center page whose layout is rebuilt on creation, on restart and every five minutes
 * while the page is in front. onResume schedules LiveCenterRefresher, which calls refreshView and
 * reposts itself. onPause removes all pending callbacks, so refreshing stops while the page is not
 * in the foreground.
 */
package com.zalnera.androidtv;

import android.os.Bundle;
import android.os.Handler;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.view.sports.livecenter.SportsLiveCenterMasterLayout;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>体育直播中心页面，定时刷新</li>
 * </ul>
 * 
 */
public class SportsLiveCenterActivity extends BaseActivity {

	private SportsLiveCenterMasterLayout liveCenterLayout;

	Handler refreshHandler;
	private Runnable refreshTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sports_livecenter);
		liveCenterLayout = (SportsLiveCenterMasterLayout) findViewById(R.id.sports_livecenter_layout);

		refreshHandler = new Handler();
		refreshTask = new LiveCenterRefresher(this);

		liveCenterLayout.createView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		liveCenterLayout.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		liveCenterLayout.pause();
		// Clearing every callback here also keeps the next onResume from starting a second refresh
		// chain alongside the first.
		refreshHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		liveCenterLayout.createView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		liveCenterLayout.resume();
		refreshHandler.postDelayed(refreshTask, 300000L);
	}

	/**
	 * 刷新当前页面
	 */
	public final void refreshView() {
		liveCenterLayout.createView();
	}
}
