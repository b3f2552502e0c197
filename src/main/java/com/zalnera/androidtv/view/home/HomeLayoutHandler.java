/*
 * Builds every home page once the layout config has been read. Pages whose items come with the
 * config are drawn from them. Other pages are drawn from the database cache under their index, if
 * that cache is non-empty. Pager and tab strip then receive the page list, and the two server
 * fetches start.
 */
package com.zalnera.androidtv.view.home;

import com.zalnera.androidtv.model.home.HomeItemListData;
import com.ixraren.common.data.DataCallback;

import java.util.ArrayList;

/**
 * 首页布局配置读取完成：生成页签和各页；固定页直接显示，推荐页和分类页先显示缓存再请求服务端
 */
final class HomeLayoutHandler extends DataCallback {
	final HomeMasterLayout master;

	HomeLayoutHandler(HomeMasterLayout master) {
		this.master = master;
	}

	@Override
	public void onSuccess(Object data) {
		ArrayList pages = (ArrayList) data;
		// pageViews is kept parallel to pages, one view per entry in the same order, as setPages
		// expects.
		ArrayList pageViews = new ArrayList(pages.size());
		for (int i = 0; i < pages.size(); i++) {
			HomeItemListData page = (HomeItemListData) pages.get(i);
			HomePageScrollView pageView = new HomePageScrollView(master.getContext());
			if (page.items != null) {
				pageView.createView(page);
			} else {
				ArrayList cached = master.getFromDb(page.index);
				if (cached != null && !cached.isEmpty()) {
					// Only the first page (i == 0) asks its first tile to take focus.
					pageView.createView(cached, i == 0);
				}
			}
			pageViews.add(pageView);
		}
		master.mPageView.setPages(pages, pageViews);
		master.mTabView.createView(pages);
		// 16dp converted to pixels; for example density 1.5 gives 24px.
		master.mTabView.setItemPadding((int) (16 * master.getResources().getDisplayMetrics().density));
		// The fetches start after setPages, so their handlers can look pages up through getPage.
		master.mHomeFactory.execute();
		master.mCategoryFactory.execute();
	}

	@Override
	public void onFailure() {
	}
}
