/*
 * Horizontal scroller that owns one SportsLiveCenterMetroView, created in the constructor and
 * added to fill the scroller. initView wraps each Section of a list in a SportsLiveCenterItem and
 * adds it to that view. clear, destroy and isEmpty go straight to the same view.
 */
package com.zalnera.androidtv.view.sports.livecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalnera.androidtv.model.sports.livecenter.SportsLiveCenterItem;
import com.zalnera.androidtv.view.TvHorizontalScrollView;
import com.ixraren.common.data.schedule.Section;

import java.util.List;

public class SportsLiveCenterHorizonScrollView extends TvHorizontalScrollView {

    private SportsLiveCenterMetroView mMetroView;

    public SportsLiveCenterHorizonScrollView(Context context) {
        this(context, null);
    }
    
    public SportsLiveCenterHorizonScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SportsLiveCenterHorizonScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        setSmoothScrollingEnabled(true);
        
        mMetroView = new SportsLiveCenterMetroView(context);
        
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        // addViewInLayout skips the layout request during construction; index -1 appends.
        this.addViewInLayout(mMetroView, -1, layoutParams, true);
        
    }
    
    /**
     * 清空数据
     */
    public void clear () {
    	
    	mMetroView.clear();
    	
    }
    
    /**
     * 销毁
     */
    public void destroy () {
    	mMetroView.destroy();
    }
    
    /**
     * 获取矩阵视图 
     * @return <code>SportsLiveCenterMetroView</code> 矩阵视图
     */
    public SportsLiveCenterMetroView getMetroView () {
    	
    	return mMetroView;
    	
    }
    
    /**
     * 初始化视图 
     * @param list 同期数据集合
     */
    public void initView (List list) {
    	
    	// list must not be null and every element must be a Section; nothing is cleared before
    	// adding.
    	int listSize = list.size();
    	
    	SportsLiveCenterItem liveCenterItem;
    	for (int i = 0; i < listSize; i++) {
    		liveCenterItem = new SportsLiveCenterItem();
    		liveCenterItem.liveMatch = (Section) list.get(i);
    		mMetroView.addMetroItem(liveCenterItem);
    	}
    	
        // One layout request is made after every item has been added.
        mMetroView.requestLayout();
    	
    }
    
    /**
     * 判断是否为空，即矩阵视图中是否还没有子视图
     */
    public boolean isEmpty () {
    	
    	// True only when the metro view has zero child views.
    	return mMetroView.getChildCount() > 0 ? false : true;
    	
    }
    
}
