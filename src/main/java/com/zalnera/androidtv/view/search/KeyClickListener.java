/*
 * Applies an on-screen key click to the search view's keyword, then notifies the master layout.
 */
package com.zalnera.androidtv.view.search;

import android.view.View;

final class KeyClickListener implements View.OnClickListener {
	final SearchMasterLayout masterLayout;

	KeyClickListener(final SearchMasterLayout layout) {
		masterLayout = layout;
	}

	@Override
	public final void onClick(final View view) {
		// The "delete" tag drops the last character ("cat" becomes "ca"); any other tag is
		// appended.
		if (view.getTag().equals("delete")) {
			if (masterLayout.mSearchView.keyword.length() > 0) {
				masterLayout.mSearchView.keyword = masterLayout.mSearchView.keyword.substring(0, masterLayout.mSearchView.keyword.length() - 1);
			}
		} else {
			masterLayout.mSearchView.keyword += view.getTag();
		}

		masterLayout.keywordChanged();
	}
}
