/*
 * Shows a sports list page. Its id and title come from the LIST_ID_EXTRA and LIST_NAME_EXTRA
 * extras and are passed to a SportsDetailMasterView. The search view is placed for the sports list
 * on every onStart.
 */
package com.zalnera.androidtv;

import android.content.Intent;
import android.os.Bundle;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.constant.PageType;
import com.zalnera.androidtv.view.sports.SportsDetailMasterView;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>实例化体育列表页面</li>
 * </ul>
 * 
 */
public class SportsDetailActivity extends BaseActivity {

	private SportsDetailMasterView sportsDetailView;

	private int listId;
	private String listName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sports_detail);
		sportsDetailView = (SportsDetailMasterView) findViewById(R.id.sports_detail_master);

		Intent intent = getIntent();
		if (null != intent) {
			listId = intent.getExtras().getInt("LIST_ID_EXTRA");
			listName = intent.getExtras().getString("LIST_NAME_EXTRA");
		}

		// Called even when there is no intent; the fields then keep their defaults, 0 and null.
		sportsDetailView.initView(listId, listName);
	}

	@Override
	protected void onStart() {
		super.onStart();

		super.updateSearchViewLocation(PageType.LIST_SPORT);
	}
}
