/*
 * Handles the reply to the sports detail list request by writing straight into a
 * SportsDetailMasterView's fields. On success it stores the page, adds its videos to the grid
 * data, rebuilds the tabs and grid, and records the page count. On failure it ends the grid's
 * load-more state, hides the progress bar and shows an HTTP error.
 */
package com.zalnera.androidtv.view.sports;

import android.view.View;

import com.zalnera.androidtv.util.AppNavigation;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.epg.property.PropertyVideoList;

/**
 * 体育详情列表页的请求回调
 */
final class DetailDataCallback extends DataCallback {
    final SportsDetailMasterView masterView;

    DetailDataCallback(SportsDetailMasterView view) {
        this.masterView = view;
    }

    @Override
    public final void onFailure() {
        masterView.mGridView.finishLoadingMore();
        masterView.mProgressBar.setVisibility(View.GONE);
        AppNavigation.showHttpError(masterView.mContext);
    }

    @Override
    public final void onSuccess(Object data) {
        PropertyVideoList list = (PropertyVideoList) data;
        masterView.sInfo = list;
        // Adds to the existing gridViewdata rather than replacing it, so each successful page
        // grows the grid.
        masterView.gridViewdata.addAll(masterView.sInfo.videos);
        masterView.initTabData();
        // Old tabs are removed before createView runs with the tab data that initTabData just
        // built.
        masterView.mTabView.removeAllTabs();
        masterView.mTabView.createView(masterView.sTabDatas);
        masterView.mGridView.setData(masterView.gridViewdata);
        masterView.mMaxPage = masterView.sInfo.pageCount;
        masterView.mGridView.finishLoadingMore();

        masterView.mProgressBar.setVisibility(View.GONE);
    }
}
