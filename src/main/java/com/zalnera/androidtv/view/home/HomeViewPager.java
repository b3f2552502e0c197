/*
 * Holds the page configs alongside the adapter's page views, in parallel order. It can then find a
 * page by its layout id and tell whether it is the page on screen. setPages must run before
 * getPage or isCurrentPage, which dereference its list and adapter.
 */
package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.model.home.HomeItemListData;
import com.zalnera.androidtv.model.home.HomePagerAdapter;

import java.util.ArrayList;

/**
 * 首页各页（HomePageScrollView）的ViewPager
 */
public class HomeViewPager extends ViewPager {
	private ArrayList pageDatas;

	public HomeViewPager(Context context) {
		super(context);
	}

	public HomeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * pageDatas and pageViews are parallel lists, one entry per page.
	 */
	final void setPages(ArrayList datas, ArrayList pageViews) {
		pageDatas = datas;
		// All pages are kept alive, so getPage can still return and update pages that are off
		// screen.
		setOffscreenPageLimit(datas.size());
		// The context must be a BaseActivity for this cast.
		setAdapter(new HomePagerAdapter((BaseActivity) getContext(), pageViews));
	}

	/**
	 * 按布局配置中的页面id取页面
	 */
	final HomePageScrollView getPage(int pageId) {
		for (int i = 0; i < pageDatas.size(); i++) {
			if (((HomeItemListData) pageDatas.get(i)).index == pageId) {
				// The match index i is reused on the adapter's pages, which relies on both lists
				// sharing order.
				return (HomePageScrollView) ((HomePagerAdapter) getAdapter()).pages.get(i);
			}
		}
		return null;
	}

	final boolean isCurrentPage(HomePageScrollView page) {
		// indexOf returns -1 for a page not in the adapter, so the result is false.
		return ((HomePagerAdapter) getAdapter()).pages.indexOf(page) == getCurrentItem();
	}

	public void destroy() {
		// Before setPages there is no adapter, and nothing is destroyed.
		if (getAdapter() != null) {
			for (Object page : ((HomePagerAdapter) getAdapter()).pages) {
				((HomePageScrollView) page).destroy();
			}
		}
	}
}
