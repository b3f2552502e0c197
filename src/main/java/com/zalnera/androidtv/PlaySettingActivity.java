/*
 * Shows the playback settings screen by inflating activity_play_setting after the base activity's
 * creation steps.
 */
package com.zalnera.androidtv;

import android.os.Bundle;

import com.zalnera.androidtv.base.BaseActivity;

/**
 * 播放设置页面
 */
public class PlaySettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_play_setting);
	}
}
