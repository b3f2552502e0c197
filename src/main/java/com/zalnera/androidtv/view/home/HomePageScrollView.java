/*
 * Horizontally scrolling holder for one HomeMetroView, filled either from home item data or from a
 * category list. The category path reuses the existing metro view and refills it on each call.
 */
package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.model.home.HomeItem;
import com.zalnera.androidtv.model.home.HomeItemInfo;
import com.zalnera.androidtv.model.home.HomeItemListData;
import com.zalnera.androidtv.model.home.HomeLayoutFactory;
import com.zalnera.androidtv.view.TvHorizontalScrollView;
import com.ixraren.common.data.cms.home.Category;

import java.util.ArrayList;

public class HomePageScrollView extends TvHorizontalScrollView {
	
	private HomeMetroView mMetroView;

	public HomePageScrollView(Context context) {
	    this(context, null);
    }

	public HomePageScrollView(Context context, AttributeSet attrs) {
	    this(context, attrs, 0);
    }

	public HomePageScrollView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    // Only this view's own drawing is skipped; the metro view child still draws.
	    setWillNotDraw(true);
		setSmoothScrollingEnabled(true);
    }

	/**
	 * Call at most once, because each call adds a fresh metro view and a horizontal scroll view
	 * holds only one direct child. Null items are skipped.
	 */
	public void createView(HomeItemListData homeData){
    	mMetroView = new HomeMetroView(getContext());
    	for(int i = 0, len = homeData.items.size(); i < len; i++){
    		HomeItem item = HomeLayoutFactory.createItem((HomeItemInfo)homeData.items.get(i));
    		if(item != null){
    			mMetroView.addMetroItem(item);
    		}
    	}
    	this.addView(mMetroView);
    }
	
    /**
     * Repeated calls refresh in place: after the first, the metro view is cleared and refilled,
     * and its auto-focus flag is updated each time.
     */
    public void createView(ArrayList categories, boolean focus){
    	if(mMetroView == null){
    		mMetroView = new HomeMetroView(getContext());
    		mMetroView.isAutoFocus = focus;
    		this.addView(mMetroView);
    	}else{
    	    mMetroView.isAutoFocus = focus;
    	    mMetroView.clear();
    		mMetroView.removeAllViewsInLayout();
    	}
    	for(int i = 0, len = categories.size(); i < len; i++){
    		// Unlike the other createView, items here are added with no null check.
    		HomeItem item = HomeLayoutFactory.createItem((Category)categories.get(i));
    		mMetroView.addMetroItem(item);
    	}
    }
    
    /**
     * Does nothing until a createView call has built the metro view.
     */
    public void destroy(){
    if(mMetroView != null)
    	mMetroView.destroy();
    }
}
