/*
 * Splash screen shown at launch. It plays the splash animation and after 3 seconds opens the home
 * page through FirstActivityLauncher. Meanwhile it starts the session timer, reports a launch
 * record in the background, starts the DLNA renderer service and calls WayHepler.startWayThread.
 * The handler that holds the delayed launch is kept in a field so onDestroy can clear it.
 */
package com.zalnera.androidtv;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.ImageView;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.tvplayer.player.util.NetworkUtil;
import com.zalnera.dlna.dmr.DMRSdkService;
import com.ixraren.common.data.local.PlaySettingFactory;
import com.ixraren.common.data.report.DacReporter;
import com.ixraren.common.data.report.LaunchParams;
import com.ixraren.common.data.report.SessionParams;
import com.ixraren.common.data.util.AppInfo;
import com.ixraren.common.data.way.WayHepler;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>进入应用的第一个页面</li>
 * </ul>
 * 
 */
public class FirstActivity extends BaseActivity {

	private ImageView splashScreen;
	private AnimationDrawable splashAnimation;
	private Handler splashHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_first);
		splashScreen = (ImageView) findViewById(R.id.splash_screen);

		// Assumes the splash view's background in the layout is an AnimationDrawable; any other
		// drawable makes this cast throw.
		splashAnimation = (AnimationDrawable)splashScreen.getBackground();

		// 延时跳转到首页
		splashHandler = new Handler();
		splashHandler.postDelayed(new FirstActivityLauncher(this), 3000L);

		// 保存应用开始时间、汇报应用开启
		SessionParams.startTimer(SystemClock.elapsedRealtime());
		LaunchParams params = new LaunchParams();
		// The launch fields are filled with device data. They hold the device name and MAC address
		// joined by "|", the saved bitrate setting (default 1), and the screen size as width "x"
		// height, for example "1920x1080".
		params.refererUrl = AppInfo.getDeviceName() + "|" + NetworkUtil.getMacAddress(this);
		params.seekCount = new PlaySettingFactory(this).getInt("bitrate", 1);
		params.redirectUrl = this.getResources().getDisplayMetrics().widthPixels + "x" + this.getResources().getDisplayMetrics().heightPixels;
		DacReporter.getInstance(this).reportInBackground(params);

		// 启动DLNA服务
		startService(new Intent(getApplicationContext(), DMRSdkService.class));

		WayHepler.startWayThread(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 页面关闭（如启动画面时按返回键）后不再跳转到首页
		splashHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			// Started on focus gain rather than in onCreate. AnimationDrawable.start has no effect
			// while the animation is already running, so regaining focus does not restart it
			// mid-run.
			splashAnimation.start();
		}
	}
}
