package com.zalnera.androidtv.view.special;

import android.view.View;

import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.cms.special.Special;
import com.zalnera.androidtv.util.AppNavigation;

/**
 * 专题详情回调
 * 
 */
final class SpecialDetailLoadCallback extends DataCallback {
	/**
	 * 专题详情主画面
	 */
	final SpecialDetailMasterView view;

	SpecialDetailLoadCallback(SpecialDetailMasterView view) {
		this.view = view;
	}

    @Override
    public final void onFailure() {
	    // The spinner is hidden on failure too, so it does not stay on screen behind the error.
	    view.progressBar.setVisibility(View.GONE);
	    AppNavigation.showHttpError(view.getContext());
    }

	@Override
	public final void onSuccess(Object data) {
		// data must be a Special. The progress bar is hidden before initView, the same way as on
		// failure.
		Special special = (Special) data;
		view.progressBar.setVisibility(View.GONE);
		view.initView(special);
    }
}
