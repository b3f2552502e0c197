/*
 * Sets up the base metro grid for topic tiles: three columns, a unit size taken from the card
 * height, horizontal item orientation, and no reflection. The content is centred.
 */
package com.zalnera.androidtv.view.special;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zalnera.androidtv.base.BaseMetroView;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.base.Orientation;
import com.zalnera.androidtv.model.TvApplication;

/**
 * One page of up to six topic tiles (1.5:1), three to a row.
 */
public class SpecialCategoryMetroView extends BaseMetroView {

    public SpecialCategoryMetroView(Context context) {
        this(context, null);
    }

    public SpecialCategoryMetroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Three tiles go in each row; paging and placement are left to BaseMetroView.
     */
    @Override
    protected int getColumenNumber() {
        return 3;
    }

    @Override
    protected int getItemUnitNumber() {
        return TvApplication.cardHeight;
    }

    @Override
    protected Orientation getMetroItemOrientation() {
        return Orientation.HORIZONTAL;
    }

    /**
     * This returns false for every widget, so no tile gets a reflection.
     */
    @Override
    protected boolean isRelection(BaseWidget widget) {
        return false;
    }
}
