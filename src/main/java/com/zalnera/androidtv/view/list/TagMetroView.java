/*
 * Configures BaseMetroView for tag chips. It uses 4 in getColumenNumber, horizontal item
 * orientation, no reflection, and a unit one third of TvApplication.cardHeight. Children are
 * centred through setGravity.
 */
package com.zalnera.androidtv.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zalnera.androidtv.base.BaseMetroView;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.base.Orientation;
import com.zalnera.androidtv.model.TvApplication;

/**
 * Grid of filter tags (2:1 chips) shown in the tag dialogs.
 */
public class TagMetroView extends BaseMetroView {

    public TagMetroView(Context context) {
        this(context, null);
    }

    public TagMetroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected int getColumenNumber() {
        return 4;
    }

    @Override
    protected int getItemUnitNumber() {
        // Integer division truncates; for example a card height of 301 gives 100.
        return TvApplication.cardHeight / 3;
    }

    @Override
    protected Orientation getMetroItemOrientation() {
        return Orientation.HORIZONTAL;
    }

    @Override
    protected boolean isRelection(BaseWidget widget) {
        // Returns false for every widget, whatever is passed.
        return false;
    }
}
