/*
 * Requests more data once per batch. When the list is past its first item and within two items of
 * the end, this sets loadingMore and calls onLoadMore.
 */
package com.zalnera.androidtv.view;

import com.zalnera.androidtv.view.horizontallistview.HorizontalScrollListener;

final class TvHorizontalScrollListener implements HorizontalScrollListener {
	final TvHorizontalListView listView;

	TvHorizontalScrollListener(TvHorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScroll(int firstVisibleIndex, int pageSize, int count) {
		// e.g. firstVisibleIndex 5, pageSize 4, count 11: 5 + 4 + 2 = 11 >= 11, so a load starts,
		// but not at count 12.
		if ((!listView.loadingMore) && (firstVisibleIndex > 0)
				&& (count > 0)
				&& (firstVisibleIndex + pageSize + 2 >= count)) {
			listView.loadingMore = true;
			listView.onLoadMore();
		}
	}
}
