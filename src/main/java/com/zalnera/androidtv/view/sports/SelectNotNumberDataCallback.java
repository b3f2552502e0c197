/*
 * Receives the VodDetail request result for a SportsSelectNotNumberMasterView, storing the detail
 * and its episode list on the view and binding both to the gallery. Failure only hides the
 * progress bar and shows an HTTP error.
 */
package com.zalnera.androidtv.view.sports;

import android.view.View;

import com.zalnera.androidtv.util.AppNavigation;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.vod.detail.VodDetail;

final class SelectNotNumberDataCallback extends DataCallback {

    final SportsSelectNotNumberMasterView masterView;

    SelectNotNumberDataCallback(SportsSelectNotNumberMasterView view) {
        this.masterView = view;
    }

    @Override
    public final void onFailure() {
        masterView.mProgressBar.setVisibility(View.GONE);
        AppNavigation.showHttpError(masterView.getContext());
    }

    @Override
    public final void onSuccess(Object data) {
        VodDetail detail = (VodDetail) data;
        masterView.detail = detail;
        masterView.mProgressBar.setVisibility(View.GONE);
        // A null detail is still stored, but list and gallery keep their previous contents.
        if (detail != null) {
            masterView.list = detail.getEpisodes();
            masterView.mGallery.bindData(detail, masterView.list);
        }
    }

}
