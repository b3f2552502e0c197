/*
 * Similar-recommendation page. createView shows a progress bar and runs a RecommendParser for a
 * channel id; the parser's callback, a SimilarListCallback given this view, later calls
 * similarResult or similarNoResult to switch between the horizontal list and a no-result view. The
 * parser is built once in the constructor and used for every createView call, and destory cancels
 * it and clears the list items.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.detail.DetailSimilarListAdapter;
import com.zalnera.androidtv.view.TvHorizontalListView;
import com.ixraren.common.data.vod.detail.RecommendParser;

/**
 * 相似推荐页
 */
public class DetailSimilarView extends RelativeLayout {
	ProgressBar progressBar;
	DetailSimilarListAdapter adapter;
	TvHorizontalListView listview;
	private View noResultView;
	private RecommendParser parser;

	public DetailSimilarView(Context context) {
		this(context, null);
	}

	public DetailSimilarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		parser = new RecommendParser();
		parser.setCallback(new SimilarListCallback(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		listview = (TvHorizontalListView) findViewById(R.id.detail_similar_list);
		progressBar = (ProgressBar) findViewById(R.id.detail_similar_progress);
		noResultView = findViewById(R.id.detail_similar_noresult);
	}

	public void createView(int channelId) {
		progressBar.setVisibility(View.VISIBLE);
		parser.execute(Integer.valueOf(channelId));
	}

	void similarNoResult() {
		progressBar.setVisibility(View.GONE);
		// INVISIBLE rather than GONE keeps the list's space in the layout while the no-result view
		// shows.
		listview.setVisibility(View.INVISIBLE);
		noResultView.setVisibility(View.VISIBLE);
	}

	void similarResult() {
		noResultView.setVisibility(View.GONE);
		listview.setVisibility(View.VISIBLE);
	}

	public void destory() {
		parser.cancel();
		listview.destroyItems();
	}
}
