/*
 * Callback for the sports category loader. Both outcomes first hide the progress bar. A failure
 * then shows an HTTP error through the application context, and a success passes the category list
 * to the category view.
 */
package com.zalnera.androidtv;

import java.util.ArrayList;

import android.view.View;

import com.zalnera.androidtv.util.AppNavigation;
import com.ixraren.common.data.DataCallback;

final class SportsCategoryCallback extends DataCallback {
	final SportsCategoryActivity activity;

	SportsCategoryCallback(SportsCategoryActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onFailure() {
		activity.progressBar.setVisibility(View.GONE);
		AppNavigation.showHttpError(activity.getApplicationContext());
	}


	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(Object data) {
		ArrayList categories = (ArrayList) data;
		activity.progressBar.setVisibility(View.GONE);
		activity.sportsCategoryView.initView(categories);
	}
}
