/*
 * Clears the search keyword on a long key press and notifies the master layout.
 */
package com.zalnera.androidtv.view.search;

import android.view.View;

final class KeyLongClickListener implements View.OnLongClickListener {
	final SearchMasterLayout masterLayout;

	KeyLongClickListener(final SearchMasterLayout layout) {
		masterLayout = layout;
	}

	@Override
	public final boolean onLongClick(final View view) {
		masterLayout.mSearchView.keyword = "";
		masterLayout.keywordChanged();
		// True consumes the press, so no click follows.
		return true;
	}
}
