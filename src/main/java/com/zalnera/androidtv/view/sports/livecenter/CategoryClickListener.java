/*
 * Click handler that ignores the clicked view and starts SportsCategoryActivity through the
 * context of the SportsLiveCenterMasterLayout it was built with.
 */
package com.zalnera.androidtv.view.sports.livecenter;

import android.content.Intent;
import android.view.View;

import com.zalnera.androidtv.SportsCategoryActivity;

final class CategoryClickListener implements android.view.View.OnClickListener {

    final SportsLiveCenterMasterLayout layout;

    CategoryClickListener(SportsLiveCenterMasterLayout layout){
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(layout.getContext(), SportsCategoryActivity.class);
        layout.getContext().startActivity(intent);
    }
}
