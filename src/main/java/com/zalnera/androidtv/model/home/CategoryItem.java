/*
 * Lazily inflates the category layout on the first createView call, binds it to this item and
 * returns that same view on every later call; no focus handling is added.
 */
package com.zalnera.androidtv.model.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.home.HomeCategoryView;

public final class CategoryItem extends HomeItem {
	private HomeCategoryView categoryView;
	
	@Override
	public final View createView(Context context) {
		if (categoryView == null) {
			categoryView = (HomeCategoryView) LayoutInflater.from(context)
					.inflate(R.layout.home_page_item_category, null);
			categoryView.initView(this);
		}
		return categoryView;
	}
}
