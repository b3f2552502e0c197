/*
 * Handles each search page for the list view: success appends items to the results list and
 * refreshes the adapter and paging state; failure rolls the page back and shows an HTTP error.
 */
package com.zalnera.androidtv.view.search;

import android.view.View;

import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.model.search.SearchAdapter;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.search.SearchResult;

final class SearchResultCallback extends DataCallback {
	final SearchHorizontalListView view;

	SearchResultCallback(final SearchHorizontalListView v) {
		super();
		view = v;
	}

	@Override
	public final void onFailure() {
		// The failed page is asked for again on the next scroll.
		view.pageIndex--;
		view.finishLoadingMore();
		view.progressBar.setVisibility(View.GONE);
		AppNavigation.showHttpError(view.getContext());
	}

	@Override
	public final void onSuccess(final Object data) {
		SearchResult result = (SearchResult) data;
		view.results.addAll(result.items);
		// Checked after appending, so a later empty page still shows results already loaded.
		if (view.results.size() == 0) {
			view.searchLayout.viewSearchNoResult();
		} else {
			view.searchLayout.viewSearchResult();
		}

		// The first page creates the adapter over the results list; later pages only notify the
		// existing adapter.
		if (view.adapter == null) {
			view.adapter = new SearchAdapter(view.getContext(), view.results);
			view.setAdapter(view.adapter);
		} else {
			view.adapter.notifyDataSetChanged();
		}
		view.loading = false;
		view.pageCount = result.pageCount;

		view.finishLoadingMore();
		view.progressBar.setVisibility(View.GONE);
	}
}
