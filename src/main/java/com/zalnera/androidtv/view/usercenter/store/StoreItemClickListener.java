package com.zalnera.androidtv.view.usercenter.store;

/**
 * Declares one onItemClick callback with no parameters.
 */
public interface StoreItemClickListener {
	void onItemClick();
}
