/*
 * A square sports category tile: it inflates a SportsItemView filled from the category, and on
 * init opens SportsDetailActivity with the category's EPG id and title, then logs a tracking
 * event.
 */
package com.zalnera.androidtv.model.sports;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.SportsDetailActivity;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.util.EventTracker;
import com.zalnera.androidtv.view.sports.SportsItemView;
import com.ixraren.common.data.cms.sport.SportItem;

public final class SportsCategoryItem extends BaseWidget {

    private SportsItemView view;
    private SportItem category;

    public SportsCategoryItem() {
        widthRatio = 1;
        heightRatio = 1;
    }

    @Override
    public View createView(Context context) {
        if (view == null) {
            view = (SportsItemView) LayoutInflater.from(context).inflate(R.layout.sports_item_view, null);
            // The category is copied into the view only on first inflation, so setCategory must
            // come before createView; later calls do not update the view.
            view.setData(category);
        }
        return view;
    }

    public void setCategory(SportItem category) {
        this.category = category;
    }

    @Override
    public void init(Context context) {
        Intent intent = new Intent(context, SportsDetailActivity.class);
        // Requires setCategory to have run, as category is dereferenced here.
        intent.putExtra("LIST_ID_EXTRA", category.getEpgId());
        intent.putExtra("LIST_NAME_EXTRA", category.getTitle());
        context.startActivity(intent);
        EventTracker.trackEvent(context, "SportsCategory", "category", category.getTitle());
    }
}
