/*
 * Grid cell model for sports detail entries: createView inflates the cell once, bindItem fills it
 * from a SportsItemInfo, and release destroys it.
 */
package com.zalnera.androidtv.model.sports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseModel;
import com.zalnera.androidtv.view.sports.SportsDetailGridItemView;
import com.ixraren.common.data.epg.property.SportsItemInfo;

public final class SportsDetailGridItem extends BaseModel {

    private SportsDetailGridItemView view;

    public View createView(Context context) {
        if (view == null) {
            view = (SportsDetailGridItemView) LayoutInflater.from(context).inflate(R.layout.sport_detail_grid_item, null);
        }
        return view;
    }

    /**
     * Unlike bindItem, release tolerates a view that was never created.
     */
    public void release() {
        if (null != view) {
            view.destroy();
        }
    }

    /**
     * Requires createView first; the info is passed straight to the view and not kept here.
     */
    public void bindItem(SportsItemInfo info) {
        view.fillViewData(info);
    }

}
