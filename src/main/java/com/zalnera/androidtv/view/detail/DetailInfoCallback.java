/*
 * Handles the reply to a programme-detail request on behalf of a DetailMasterView, reaching into
 * its fields directly. A detail with an empty vid counts as a failure, so the progress bar is
 * hidden and the HTTP error is shown.
 */
package com.zalnera.androidtv.view.detail;

import android.text.TextUtils;
import android.view.View;

import com.zalnera.androidtv.util.AppNavigation;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.vod.detail.VodDetail;

/**
 * 节目信息回调 
 * 
 */
final class DetailInfoCallback extends DataCallback {
	final DetailMasterView masterView;

	DetailInfoCallback(DetailMasterView masterView) {
		this.masterView = masterView;
	}

	@Override
	public final void onFailure() {
		masterView.mProgressBar.setVisibility(View.GONE);
		AppNavigation.showHttpError(masterView.mContext);
	}

	@Override
	public final void onSuccess(Object obj) {

		VodDetail detail = (VodDetail) obj;
		// On success, the detail is stored in mDetailObj before anything else. SiteListCallback
		// later reloads the pager from that field. The tabs are then cleared and rebuilt from
		// mTabData.
		if (TextUtils.isEmpty(detail.getVid())) {
			onFailure();
		} else {
			masterView.mDetailObj = detail;
			masterView.mViewPager.loadDetail(detail);
			masterView.mTabView.removeAllTabs();
			masterView.mTabView.createView(masterView.mTabData);
			masterView.mProgressBar.setVisibility(View.GONE);
		}
	}
}
