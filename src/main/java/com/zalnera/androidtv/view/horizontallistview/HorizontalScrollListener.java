package com.zalnera.androidtv.view.horizontallistview;

/**
 * Told after each layout or scroll of a HorizontalListView.
 */
public interface HorizontalScrollListener {

	/**
	 * @param firstVisibleIndex adapter position of the first laid-out child
	 * @param pageSize number of laid-out children
	 * @param count adapter count
	 */
	void onScroll(int firstVisibleIndex, int pageSize, int count);
}
