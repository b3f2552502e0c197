/*
 * Called from the clear dialog's cancel callback, it empties the store list and its stored
 * records, shows the layout's empty view and logs the FavouriteEmpty analytics event.
 */
package com.zalnera.androidtv.view.usercenter.store;

import com.zalnera.androidtv.view.CancelListener;
import com.umeng.analytics.MobclickAgent;

final class StoreClearConfirmListener implements CancelListener {
	final StoreClearButtonListener owner;

	StoreClearConfirmListener(StoreClearButtonListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onCancel() {
		this.owner.layout.mStoreView.clearStore();
		this.owner.layout.showEmptyView();
		MobclickAgent.onEvent(this.owner.layout.getContext(),"FavouriteEmpty");
	}
}
