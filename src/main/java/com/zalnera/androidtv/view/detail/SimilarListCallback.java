/*
 * Fills a DetailSimilarView's list with recommended items. It works through the view's
 * progressBar, adapter and listview fields.
 */
package com.zalnera.androidtv.view.detail;

import android.view.View;

import com.zalnera.androidtv.model.detail.DetailSimilarListAdapter;
import com.zalnera.androidtv.util.AppNavigation;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.vod.detail.RecommendResult;

import java.util.ArrayList;

/**
 * 相似列表回调
 * 
 */
final class SimilarListCallback extends DataCallback {
	final DetailSimilarView similarView;

	SimilarListCallback(DetailSimilarView similarView) {
		this.similarView = similarView;
	}

	/**
	 * A failure hides the progress bar, switches the view to its no-result state and shows the
	 * HTTP error.
	 */
	@Override
	public final void onFailure() {
		similarView.progressBar.setVisibility(View.GONE);
		similarView.similarNoResult();
		AppNavigation.showHttpError(similarView.getContext());
	}

	@Override
	public final void onSuccess(Object obj) {
		RecommendResult recommendResult = (RecommendResult) obj;
		ArrayList list = recommendResult.getItems();

		// An empty item list only switches to the no-result state.
		if (list.size() == 0) {
			similarView.similarNoResult();
		} else {
			similarView.similarResult();

			// The adapter is created and attached only on the first non-empty result. Later
			// results replace its data and notify it, so the list keeps the same adapter.
			if (similarView.adapter == null) {
				similarView.adapter = new DetailSimilarListAdapter(similarView.getContext(), list);
				similarView.listview.setAdapter(similarView.adapter);
			} else {
				similarView.adapter.setDatas(list);
				similarView.adapter.notifyDataSetChanged();
			}
			similarView.progressBar.setVisibility(View.GONE);
		}
	}
}
