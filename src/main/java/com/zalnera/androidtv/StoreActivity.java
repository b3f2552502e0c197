/*
 * Shows the favourites list in a StoreMasterLayout and records an analytics event on creation.
 * While the layout is editing, Back only cancels the edit; otherwise Back closes the page.
 * onDestroy destroys the layout.
 */
package com.zalnera.androidtv;

import android.os.Bundle;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.view.usercenter.store.StoreMasterLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * <ul>
 * <b>作为我的收藏展示页面</b>
 * </ul>
 * 
 */
public class StoreActivity extends BaseActivity {

	private StoreMasterLayout storeLayout;

	@Override
	public void onBackPressed() {
		if (storeLayout.isEditing()) {
			storeLayout.cancelEdit();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_store);
		storeLayout = (StoreMasterLayout) findViewById(R.id.store_layout);

		MobclickAgent.onEvent(this, "PersonalFavourite");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		storeLayout.destroy();
	}
}
