/*
 * Uses HomeDataHandler's cache-then-redraw success path, keyed to the category page id instead.
 */
package com.zalnera.androidtv.view.home;

/**
 * 分类页数据，与推荐页相同的处理
 */
final class CategoryHandler extends HomeDataHandler {
	/** 布局配置中分类页的id */
	static final int PAGE_ID = 2;

	CategoryHandler(HomeMasterLayout master) {
		super(master);
	}

	@Override
	int getPageId() {
		return PAGE_ID;
	}
}
