/*
 * Runs on the clear dialog's cancel callback: it empties the history list and its stored records,
 * switches the layout to its empty view and records the PlayResentlyEmpty event through the Umeng
 * analytics agent.
 */
package com.zalnera.androidtv.view.usercenter.history;

import com.zalnera.androidtv.view.CancelListener;
import com.umeng.analytics.MobclickAgent;

final class HistoryClearConfirmListener implements CancelListener {
	final HistoryClearButtonListener owner;

	HistoryClearConfirmListener(HistoryClearButtonListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onCancel() {
		this.owner.layout.mHistoryView.clearHistory();
		this.owner.layout.showEmptyView();
		MobclickAgent.onEvent(this.owner.layout.getContext(),"PlayResentlyEmpty");
	}
}
