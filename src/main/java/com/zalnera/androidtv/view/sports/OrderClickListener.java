/*
 * Toggles the episode order of a SportsSelectNotNumberMasterView on click. It flips currentOrder
 * between the positive and negative constants, relabels the order button, reverses the view's list
 * in place and rebinds the gallery with it.
 */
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
        if (masterView.currentOrder == masterView.ORDER_POSITIVE) {
            masterView.currentOrder = masterView.ORDER_NEGATIVE;
            masterView.mOrderView.setText(masterView.getResources().getString(R.string.order_negtive));
        } else {
            masterView.currentOrder = masterView.ORDER_POSITIVE;
            masterView.mOrderView.setText(masterView.getResources().getString(R.string.order_positive));
        }
        // Reverses the view's own list in place, so a second click brings back the first order.
        Collections.reverse(masterView.list);
        masterView.mGallery.bindData(masterView.detail, masterView.list);
    }

}
