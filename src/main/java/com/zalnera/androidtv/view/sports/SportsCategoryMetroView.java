/*
 * Metro grid settings for sports categories: getColumenNumber returns 2, the item unit comes from
 * the application's card height, items are laid out vertically and there is no reflection. Auto
 * focus is switched on by default.
 */
package com.zalnera.androidtv.view.sports;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.base.BaseMetroView;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.base.Orientation;
import com.zalnera.androidtv.model.TvApplication;

public class SportsCategoryMetroView extends BaseMetroView {

    public SportsCategoryMetroView(Context context) {
        this(context, null);
    }

    public SportsCategoryMetroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so every instance starts with auto focus on.
        isAutoFocus = true;
    }

    @Override
    protected int getColumenNumber() {
        return 2;
    }

    @Override
    protected int getItemUnitNumber() {
        return TvApplication.cardHeight;
    }

    @Override
    protected Orientation getMetroItemOrientation() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isRelection(BaseWidget widget) {
        return false;
    }
}
