/*
 * Home screen container that keeps a tab strip and a HomeViewPager on the same page: a tab change
 * moves the pager through onChange, and a page swipe marks the tab through onPageSelected. Both
 * children are looked up in onFinishInflate, which also starts the async layout load, so destroy,
 * onChange, pause and resume need inflation to have finished. Data results return through three
 * DataCallback handlers, each built around this layout. A local store caches lists per id, and
 * each access selects the id before loading or saving.
 */
package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.home.HomeLayoutFactory;
import com.zalnera.androidtv.view.OnChangeListener;
import com.zalnera.androidtv.view.TabView;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.cms.home.CategoryListTask;
import com.ixraren.common.data.cms.home.HomeListTask;
import com.ixraren.common.data.cms.home.HomeLocalFactory;

import java.util.ArrayList;

public class HomeMasterLayout extends RelativeLayout implements ViewPager.OnPageChangeListener, OnChangeListener {

	HomeViewPager mPageView;
	TabView mTabView;
	
	private DataCallback homeLayoutHandler = new HomeLayoutHandler(this);
	private DataCallback homeHandler = new HomeDataHandler(this);
	private DataCallback categoryHandler = new CategoryHandler(this);
	
	/**
	 * Field initializers run after super() returns, so getContext() already holds the context, and
	 * the constructor body can attach the callback.
	 */
	private HomeLayoutFactory mLayoutFactory = new HomeLayoutFactory(getContext());
	HomeListTask mHomeFactory;
	CategoryListTask mCategoryFactory;
	
	private HomeLocalFactory mLocalFactory;
	
	public HomeMasterLayout(Context context) {
		this(context, null);
	}
	
	public HomeMasterLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public HomeMasterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mLayoutFactory.setCallback(homeLayoutHandler);
		
		mHomeFactory = new HomeListTask();
		mHomeFactory.setCallback(homeHandler);
		
		mCategoryFactory = new CategoryListTask();
		mCategoryFactory.setCallback(categoryHandler);
		mLocalFactory = new HomeLocalFactory(context);
	}
	
	/**
	 * select and load share the store's current id, so the two calls must stay paired with no
	 * other select between them.
	 */
	final ArrayList getFromDb(int id){
		mLocalFactory.select(id);
		return mLocalFactory.load(id);
	}
	
	/**
	 * As in getFromDb, the id is selected first so that save writes under it.
	 */
	final void insertToDb(ArrayList list, int id){
		mLocalFactory.select(id);
		mLocalFactory.save(list);
	}
	
	/**
	 * mPageView is assigned only in onFinishInflate, so calling this earlier throws a
	 * NullPointerException.
	 */
	public void destroy(){
		mPageView.destroy();
	}
	
	@Override
    public void onChange(int index) {
	    // Skipping an index the pager already shows avoids re-selecting the current page when the
	    // tab change was itself caused by a page swipe.
	    if(mPageView.getCurrentItem() != index){
	       mPageView.setCurrentItem(index);
	    }
    }
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mTabView = (TabView)this.findViewById(R.id.tv_tablayout);
		mPageView = (HomeViewPager)this.findViewById(R.id.home_viewpage);
		mTabView.setSelectChanngeListener(this);
		mPageView.setOnPageChangeListener(this);
		// Loading starts only after both children are found and wired, so results arriving later
		// have views to fill.
		mLayoutFactory.loadAsync();
	}
	
	@Override
	protected boolean onRequestFocusInDescendants(int direction,
			Rect previouslyFocusedRect) {
		// Focus entering this layout goes straight to the pager rather than to the tab strip.
		return mPageView.requestFocus(direction, previouslyFocusedRect);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public void onPageScrolled(int index, float offset, int offsetPixels) {
		
	}
	
	@Override
	public void onPageSelected(int index) {
		mTabView.tabSelected(index);
	}

	/**
	 * Auto-focus on the tab strip is stopped here and restarted in resume, so the two should be
	 * called in pairs.
	 */
	public void pause() {
		mTabView.autoFocusStop();
	}

	public void resume() {
		mTabView.autoFocusStart();
	}
}
