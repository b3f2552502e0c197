/*
 * A layout that wraps the inflated sports_top_hscroller view, passes category data on to it and
 * redirects focus requests for its descendants to it.
 */
package com.zalnera.androidtv.view.sports;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.ixraren.common.data.cms.sport.SportItem;

import java.util.ArrayList;

public class SportsCategoryMasterView extends RelativeLayout {

	private SportsCategoryHorizonScrollView scroll;
	
	public SportsCategoryMasterView(Context context) {
		this(context,null);
	}
	
	public SportsCategoryMasterView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	public void initView(ArrayList<SportItem> data){
		// scroll is set only in onFinishInflate, so this needs an inflated layout that contains
		// the scroller.
		scroll.initView(data);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		scroll = (SportsCategoryHorizonScrollView) findViewById(R.id.sports_top_hscroller);
	}
	
	@Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Focus entering this layout always goes to the scroller instead of the usual search of
        // the children.
        return scroll.requestFocus(direction, previouslyFocusedRect);
    }

}
