package com.zalnera.androidtv.view.usercenter.history;

/**
 * Declares a single onItemClick callback that takes no arguments.
 */
public interface HistoryItemClickListener {
	void onItemClick();
}
