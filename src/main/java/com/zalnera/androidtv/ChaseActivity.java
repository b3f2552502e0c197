/*
 * Shows the followed-series list in a ChaseMasterLayout and records an analytics event on
 * creation. While the layout is editing, Back only cancels the edit; a later Back closes the page.
 * onDestroy destroys the layout.
 */
package com.zalnera.androidtv;

import android.os.Bundle;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.view.usercenter.chase.ChaseMasterLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>我的追剧/关注记录展示页面</li>
 * </ul>
 * 
 */
public class ChaseActivity extends BaseActivity {

	private ChaseMasterLayout chaseLayout;

	@Override
	public void onBackPressed() {
		if (chaseLayout.isEditing()) {
			chaseLayout.cancelEdit();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chase);
		chaseLayout = (ChaseMasterLayout) findViewById(R.id.chase_layout);

		MobclickAgent.onEvent(this, "PersonalFollow");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		chaseLayout.destroy();
	}
}
