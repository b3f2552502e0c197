/*
 * Passes ViewPager page selections to the master view's tab view, so the highlighted tab follows
 * the page. Scroll events are ignored.
 */
package com.zalnera.androidtv.view.detail;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final DetailMasterView masterView;

	PageChangeListener(DetailMasterView masterView) {
		this.masterView = masterView;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		// The position is the pager index, so the tab order must match the page order.
		masterView.mTabView.tabSelected(position);
	}
}
