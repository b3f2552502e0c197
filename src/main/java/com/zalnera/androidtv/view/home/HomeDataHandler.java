/*
 * Handles the server response for a page. It stores the list under getPageId(), then rebuilds that
 * page if the pager has one with that id. Subclasses change only the id, because both callbacks
 * are final.
 */
package com.zalnera.androidtv.view.home;

import com.ixraren.common.data.DataCallback;

import java.util.ArrayList;

/**
 * 推荐页数据：保存到缓存后替换页面内容；失败时保留缓存内容
 */
class HomeDataHandler extends DataCallback {
	/** 布局配置中推荐页的id */
	static final int PAGE_ID = 1;

	final HomeMasterLayout master;

	HomeDataHandler(HomeMasterLayout master) {
		this.master = master;
	}

	int getPageId() {
		return PAGE_ID;
	}

	@Override
	public final void onSuccess(Object data) {
		// The callback data must be an ArrayList of page items, or this cast throws.
		ArrayList list = (ArrayList) data;
		// The cache is written before the view is touched, so it is updated even when no page
		// matches.
		master.insertToDb(list, getPageId());
		HomePageScrollView page = master.mPageView.getPage(getPageId());
		// getPage returns null when the layout has no page with this id; then only the cache
		// changes.
		if (page != null) {
			// 当前页且焦点不在页签上时，刷新后的第一个图块取得焦点
			page.createView(list, master.mPageView.isCurrentPage(page) && !master.mTabView.hasFocus());
		}
	}

	@Override
	public final void onFailure() {
	}
}
