/*
 * Requests more data once per batch. When the grid is past its first item and within two items of
 * the end, this sets loadingMore and calls onLoadMore.
 */
package com.zalnera.androidtv.view;

import com.zalnera.androidtv.view.gridview.GridScrollListener;

final class TvGridScrollListener implements GridScrollListener {
	final TvGridView gridView;

	TvGridScrollListener(TvGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void onScroll(int firstVisibleIndex, int pageSize, int count) {
		// e.g. firstVisibleIndex 10, pageSize 8, count 20: 10 + 8 + 2 = 20 >= 20, so a load
		// starts.
		if ((!gridView.loadingMore) && (firstVisibleIndex > 0)
				&& (count > 0)
				&& (firstVisibleIndex + pageSize + 2 >= count)) {
			gridView.loadingMore = true;
			gridView.onLoadMore();
		}
	}
}
