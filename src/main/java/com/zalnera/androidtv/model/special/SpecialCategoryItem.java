/*
 * A special-topic tile sized 1.5 wide by 1.0 high: it inflates a view bound to itself, runs a
 * marquee while focused, and on init opens SpecialDetailActivity with the category id.
 */
package com.zalnera.androidtv.model.special;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.SpecialDetailActivity;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.view.special.SpecialCategoryItemView;
import com.ixraren.common.data.cms.special.SpecialItem;

public final class SpecialCategoryItem extends BaseWidget {

    private SpecialCategoryItemView view;

    public SpecialItem category;

    {
        widthRatio = 1.5;
        heightRatio = 1.0;
    }

    @Override
    public View createView(Context context) {
        if (view == null) {
            view = (SpecialCategoryItemView) LayoutInflater.from(context).inflate(R.layout.special_category_item, null);
            view.initView(this);
        }
        return view;
    }

    @Override
    public void onFocusChanged(boolean focused) {
        // Assumes createView already ran, since view is used without a null check.
        if (focused) {
            view.startMarquee();
        } else {
            view.stopMarquee();
        }
    }

    @Override
    public void init(Context context) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        // category is dereferenced here, so it must be set before the tile is activated.
        intent.putExtra("SPECIAL_ID_EXTRA", category.getId());
        context.startActivity(intent);
    }
}
