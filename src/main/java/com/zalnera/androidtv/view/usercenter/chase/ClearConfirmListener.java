/*
 * Runs when the clear dialog raises its cancel callback. It empties the list and the stored
 * entries, switches the layout to the empty note and logs a "FollowEmpty" analytics event.
 */
package com.zalnera.androidtv.view.usercenter.chase;

import com.zalnera.androidtv.view.CancelListener;
import com.umeng.analytics.MobclickAgent;

final class ClearConfirmListener implements CancelListener {
	final ClearClickListener clearClickListener;

	ClearConfirmListener(ClearClickListener listener) {
		clearClickListener = listener;
	}

	@Override
	public final void onCancel() {
		clearClickListener.chaseMasterLayout.mChaseView.clearAll();
		clearClickListener.chaseMasterLayout.showEmptyView();
		MobclickAgent.onEvent(clearClickListener.chaseMasterLayout.getContext(), "FollowEmpty");
	}
}
