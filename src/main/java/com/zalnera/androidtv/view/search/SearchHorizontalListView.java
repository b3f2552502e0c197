/*
 * A horizontal result list that loads search results for its keyword page by page through a search
 * parser, whose callback appends items and updates the paging state. reload starts over from page
 * one, onLoadMore asks for the next page while pages remain, and destroyItems cancels any request
 * in flight. setProgressBar must be called before loading, because both loading and the callback
 * show or hide that bar.
 */
package com.zalnera.androidtv.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.model.search.SearchAdapter;
import com.zalnera.androidtv.view.TvHorizontalListView;
import com.ixraren.common.data.search.SearchParser;

import java.util.ArrayList;

public class SearchHorizontalListView extends TvHorizontalListView {

	public SearchHorizontalListView(Context context) {
		this(context, null);
	}

	public SearchHorizontalListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setPadding(
				TvApplication.iconSize,
				TvApplication.posterHeight,
				TvApplication.iconSize,
				0);

		focusBlocked = true;
		dataLoader = new SearchParser();
		dataLoader.setCallback(new SearchResultCallback(this));
	}

	public final void reload() {
		results.clear();
		pageIndex = 0;
		// Starts above pageIndex so the first request passes the check; the callback then sets the
		// real count.
		pageCount = 2;
		loading = true;
		onLoadMore();
	}

	@Override
	public final void destroyItems() {
		super.destroyItems();
		progressBar.setVisibility(View.GONE);
		dataLoader.cancel();
	}

	int pageIndex = 0;
	int pageCount = 2;
	ProgressBar progressBar;
	ArrayList results = new ArrayList(32);
	public SearchMasterLayout searchLayout;
	public String keyword = "";
	private SearchParser dataLoader;
	SearchAdapter adapter;

	public final void setProgressBar(final ProgressBar pb) {
		progressBar = pb;
	}

	@Override
	protected final void onLoadMore() {
		// Request the next page only while pages remain
		if (++pageIndex <= pageCount) {
			dataLoader.execute(Integer.valueOf(16), Integer.valueOf(pageIndex), keyword);
			progressBar.setVisibility(View.VISIBLE);
		}
	}
}
