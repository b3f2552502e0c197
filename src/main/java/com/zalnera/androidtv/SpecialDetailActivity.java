/*
 * Shows one special topic through a SpecialDetailMasterView. The topic id comes from the intent's
 * link when there is one, and from SPECIAL_ID_EXTRA otherwise. onDestroy calls the view's destory.
 */
package com.zalnera.androidtv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.view.special.SpecialDetailMasterView;
import com.ixraren.common.data.util.ParseUtil;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>实例化专题页面列表</li>
 * </ul>
 * 
 */
public class SpecialDetailActivity extends BaseActivity {

	private SpecialDetailMasterView specialDetailView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_special_detail);
		specialDetailView = (SpecialDetailMasterView) findViewById(R.id.special_detail_master);

		Intent intent = getIntent();

		if (intent != null) {
			Uri uri = intent.getData();
			if (uri == null) {
				// 从 Intent 参数中取得专题ID
				int specialId = intent.getIntExtra("SPECIAL_ID_EXTRA", 0);
				specialDetailView.createView(specialId);
			} else {
				// 从链接参数中取得专题ID
				int specialId = ParseUtil.parseInt(uri.getQueryParameter("id"));
				specialDetailView.createView(specialId);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		specialDetailView.destory();
	}
}
