/*
 * Shows the search screen from activity_search and keeps its SearchMasterLayout so that the layout
 * can be torn down when the activity ends.
 */
package com.zalnera.androidtv;

import android.os.Bundle;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.view.search.SearchMasterLayout;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>搜索页面：按键输入关键字，展示搜索结果</li>
 * </ul>
 */
public class SearchActivity extends BaseActivity {

	private SearchMasterLayout searchLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search);
		// Must be found here, because onDestroy dereferences it without a null check.
		searchLayout = (SearchMasterLayout) findViewById(R.id.search_layout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		searchLayout.destroy();
	}
}
