/*
 * Keeps the grid's focus state in step with its selection. It records the selected child's index,
 * removes the focus look from the previously focused item, applies it to the new child and stores
 * that child.
 */
package com.zalnera.androidtv.view;

import android.view.View;

import com.zalnera.androidtv.base.BaseListItemView;
import com.zalnera.androidtv.view.gridview.GridViewCallback;

final class TvGridFocusListener implements GridViewCallback {
	final TvGridView gridView;

	TvGridFocusListener(TvGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void onItemSelected(View child) {
		gridView.focusedIndex = gridView.indexOfChild(child);
		if (gridView.focusedItemView != null) {
			((BaseListItemView) gridView.focusedItemView)
					.processFocus(false);
		}
		((BaseListItemView) child).processFocus(true);
		gridView.focusedItemView = child;
	}
}
