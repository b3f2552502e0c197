/*
 * Reloads the sports detail list by calling the master view's load again whenever onRetry fires.
 */
package com.zalnera.androidtv.view.sports;

/**
 * 体育赛事详情列表页的重新加载的行为
 */
final class DetailRetryAction implements DetailRetryListener {

    final SportsDetailMasterView masterView;

    DetailRetryAction(SportsDetailMasterView view) {
        this.masterView = view;
    }

    @Override
    public final void onRetry() {
        masterView.load();
    }

}
