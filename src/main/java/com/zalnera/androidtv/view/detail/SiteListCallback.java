/*
 * Receives a site's episode list for a DetailMasterView. It stores the list on the current site
 * and reloads the pager so the pages show the new episodes.
 */
package com.zalnera.androidtv.view.detail;

import android.view.View;

import com.zalnera.androidtv.util.AppNavigation;
import com.ixraren.common.data.DataCallback;

import java.util.List;

/**
 * 
 * 剧集回调
 * 
 */
final class SiteListCallback extends DataCallback {
	final DetailMasterView masterView;

	SiteListCallback(DetailMasterView masterView) {
		this.masterView = masterView;
	}

	@Override
	public final void onFailure() {
		masterView.mProgressBar.setVisibility(View.GONE);
		AppNavigation.showHttpError(masterView.mContext);
	}

	@Override
	public final void onSuccess(Object result) {
		List list = (List) result;
		masterView.mProgressBar.setVisibility(View.GONE);
		// The reload uses mDetailObj as it stands, so DetailInfoCallback must have stored a detail
		// first. curSite must also be set before this callback runs.
		masterView.curSite.setEpisodes(list);
		masterView.mViewPager.loadDetail(masterView.mDetailObj);
	}
}
