package com.zalnera.androidtv.view.sports;

import android.view.View;

import com.zalnera.androidtv.R;

import java.util.Collections;

final class OrderClickListener implements View.OnClickListener {

    final SportsSelectNotNumberMasterView masterView;

    OrderClickListener(SportsSelectNotNumberMasterView view) {
        this.masterView = view;
    }

    @Override
    public final void onClick(View v) {
        if (masterView.ORDER_CURRENT == 1) {
            masterView.ORDER_CURRENT = 2;
            masterView.mOrderView.setText(masterView.getResources().getString(R.string.order_negtive));
        } else {
            masterView.ORDER_CURRENT = 1;
            masterView.mOrderView.setText(masterView.getResources().getString(R.string.order_positive));
        }
        Collections.reverse(masterView.list);
        masterView.mGallery.bindData(masterView.detail, masterView.list);
    }

}
