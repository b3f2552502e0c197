/*
 * Feeds a ViewPager from a prepared list of page views. instantiateItem adds the page at that
 * index to the pager and returns the view itself as the page key, and destroyItem removes it
 * again. Each added page triggers a reload of the owning activity's views.
 */
package com.zalnera.androidtv.model.home;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.view.home.HomePageScrollView;

import java.util.List;

public final class HomePagerAdapter extends PagerAdapter {
	private BaseActivity activity;
	public List pages;

	public HomePagerAdapter(BaseActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		// Identity works because instantiateItem returns the page view itself as the key.
		return view == obj;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		HomePageScrollView pageView = (HomePageScrollView) pages.get(position);
		((ViewPager) container).addView(pageView);
		activity.reloadViews();
		return pageView;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		HomePageScrollView pageView = (HomePageScrollView) pages.get(position);
		((ViewPager) container).removeView(pageView);
	}

	@Override
	public final void finishUpdate(View container) {
	}

	/**
	 * No state is kept, so restoreState has nothing to restore.
	 */
	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final void startUpdate(View container) {
	}
}
