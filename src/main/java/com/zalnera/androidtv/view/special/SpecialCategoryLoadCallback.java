/*
 * Turns a loaded list of special entries into pages of metro views for SpecialCategoryGallery. On
 * failure it hides the gallery's progress view and shows an HTTP error. On success it creates one
 * SpecialCategoryMetroView for every six entries and hands the list and the pages together to a
 * SpecialCategoryAdapter.
 */
package com.zalnera.androidtv.view.special;

import android.view.View;

import com.zalnera.androidtv.model.special.SpecialCategoryAdapter;
import com.zalnera.androidtv.util.AppNavigation;
import com.ixraren.common.data.DataCallback;

import java.util.ArrayList;

/**
 * 专题分类
 * 
 */
final class SpecialCategoryLoadCallback extends DataCallback {
	/**
	 * 专题分类视图
	 */
	final SpecialCategoryGallery gallery;

	SpecialCategoryLoadCallback(SpecialCategoryGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onFailure() {
		gallery.progressView.setVisibility(View.GONE);
		AppNavigation.showHttpError(gallery.getContext());
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onSuccess(Object data) {
		// data must be an ArrayList. A null one fails at size(), and any other type throws
		// ClassCastException.
		ArrayList specials = (ArrayList) data;
		gallery.progressView.setVisibility(View.GONE);
		int size = specials.size();
		// 每页6个，不足一页按一页计
		int count = size / 6 + (size % 6 > 0 ? 1 : 0);
		// For 13 entries, 13/6 is 2 and the remainder adds 1, so there are 3 pages. An empty list
		// gives 0 pages and an adapter with no pages.
		ArrayList<View> pageViews = new ArrayList<View>(count);
		for (int i = 0; i < count; i++) {
			SpecialCategoryMetroView metroView = new SpecialCategoryMetroView(gallery.getContext());
			// Only the first page gets auto focus.
			if (i == 0) {
				metroView.isAutoFocus = true;
			}
			pageViews.add(metroView);
		}
		gallery.setAdapter(new SpecialCategoryAdapter(specials, pageViews));
	}
}
