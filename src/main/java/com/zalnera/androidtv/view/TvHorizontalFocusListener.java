/*
 * When the list reports a changed view, gives focus to the list and then to that child, unless the
 * list's focusBlocked flag is set.
 */
package com.zalnera.androidtv.view;

import android.view.View;

import com.zalnera.androidtv.view.horizontallistview.ViewListener;

final class TvHorizontalFocusListener implements ViewListener {
	final TvHorizontalListView listView;

	TvHorizontalFocusListener(TvHorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onViewChanged(View child) {
		if (!listView.focusBlocked) {
			listView.requestFocus();
			child.requestFocus();
		}
	}
}
