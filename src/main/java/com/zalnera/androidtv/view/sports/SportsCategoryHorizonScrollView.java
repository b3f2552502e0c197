/*
 * A smooth horizontally scrolling container that wraps each SportItem in a SportsCategoryItem,
 * collects them in one SportsCategoryMetroView and adds that view as its child.
 */
package com.zalnera.androidtv.view.sports;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.model.sports.SportsCategoryItem;
import com.zalnera.androidtv.view.TvHorizontalScrollView;
import com.ixraren.common.data.cms.sport.SportItem;

import java.util.ArrayList;

public class SportsCategoryHorizonScrollView extends TvHorizontalScrollView {
	
	private SportsCategoryMetroView metroView;
	/**
	 * The context is kept so that initView can create the metro view later.
	 */
	private Context context;

	public SportsCategoryHorizonScrollView(Context context) {
		this(context, null);
	}
	
	public SportsCategoryHorizonScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setSmoothScrollingEnabled(true);
	}

	public void initView(ArrayList<SportItem> data) {
		metroView = new SportsCategoryMetroView(context);
		metroView.isAutoFocus = true;
        // An empty list adds an empty metro view. A null list throws at size().
        int size = data.size();
        for (int i = 0; i < size; i++) {
            SportsCategoryItem item = new SportsCategoryItem();
            item.setCategory(data.get(i));
            metroView.addMetroItem(item);
        }
        addView(metroView);
	}
}
