/*
 * A visible sports tag tile, twice as wide as high: it builds its SportsTagItemView in code, fills
 * it with the bound PropertyItem once, and on init hands that item to the listener.
 */
package com.zalnera.androidtv.model.sports;

import android.content.Context;
import android.view.View;

import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.view.sports.SportsTagItemView;
import com.ixraren.common.data.epg.property.PropertyItem;

public final class SportsTagItem extends BaseWidget {
    private SportsTagItemView view;
    private SportsTagClickListener listener;
    private PropertyItem data;

    {
        visible = true;
        heightRatio = 1;
        widthRatio = 2;
    }

    public SportsTagItem() {

    }

    @Override
    public View createView(Context context) {
        if (view == null) {
            view = new SportsTagItemView(context);

            // Only data bound before the first createView reaches the view; bindData afterwards
            // changes only what init reports.
            view.setData(data);
        }

        return view;
    }

    public void setListener(SportsTagClickListener l) {
        listener = l;
    }

    public void bindData(PropertyItem data) {
        this.data = data;
    }

    @Override
    public void init(Context context) {
        if (listener != null) {
            listener.onTagSelected(data);
        }
    }
}
