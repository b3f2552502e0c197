/*
 * Shows the special-topics category list. onCreate builds the SpecialCategoryMasterLayout and
 * records a column category click. onStart places the search view for the special list page, and
 * onDestroy calls the layout's destory.
 */
package com.zalnera.androidtv;

import android.os.Bundle;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.constant.PageType;
import com.zalnera.androidtv.util.EventTracker;
import com.zalnera.androidtv.view.special.SpecialCategoryMasterLayout;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>专题列表项的展示</li>
 * </ul>
 * 
 */
public class SpecialCategoryActivity extends BaseActivity {

	private SpecialCategoryMasterLayout specialCategoryLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_special_category);
		
		specialCategoryLayout = (SpecialCategoryMasterLayout) findViewById(R.id.special_catetory_layout);
		
		specialCategoryLayout.createView();

		// 应用分析
		EventTracker.trackEvent(this, "CategoryClick", "category", "column");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		specialCategoryLayout.destory();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Runs on every onStart, so the search view location is set again whenever the page comes
		// back into view.
		super.updateSearchViewLocation(PageType.LIST_SPECIAL);
	}
}
