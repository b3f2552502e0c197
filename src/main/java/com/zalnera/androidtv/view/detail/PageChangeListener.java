package com.zalnera.androidtv.view.detail;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final DetailMasterView masterView;

	PageChangeListener(DetailMasterView masterView) {
		this.masterView = masterView;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public final void onPageSelected(int arg0) {
		// Keeps the tab highlight in step with the swiped page. The page position is used directly
		// as the tab index.
		masterView.mTabView.tabSelected(arg0);
	}
}
