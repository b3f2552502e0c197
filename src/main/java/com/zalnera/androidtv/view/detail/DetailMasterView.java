/*
 * Hosts the detail screen's tab bar, view pager and progress bar, and drives the loading of a
 * video's detail and of one site's episodes. load starts VodDetailParser with the vid and shows
 * the progress bar, and its results go to DetailInfoCallback. reloadVirtual starts
 * EpisodeListParser for a chosen site, and its results go to SiteListCallback. The child views are
 * looked up in onFinishInflate, so load, onChange, pause, resume and destory can run only after
 * inflation has finished.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.ItemInfo;
import com.zalnera.androidtv.view.TabView;
import com.zalnera.androidtv.view.OnChangeListener;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.vod.detail.EpisodeListParser;
import com.ixraren.common.data.vod.detail.Site;
import com.ixraren.common.data.vod.detail.VodDetail;
import com.ixraren.common.data.vod.detail.VodDetailParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab selection moves the pager through onChange, and page changes go to PageChangeListener.
 */
public class DetailMasterView extends RelativeLayout implements OnChangeListener{
	
	DetailViewPager mViewPager;
	ProgressBar mProgressBar;
	TabView mTabView;
	private EpisodeListParser mVirtualFactory;
	VodDetail mDetailObj;
	Context mContext;
	ArrayList mTabData;
	Site curSite;
	private VodDetailParser mFactory;

	
	public DetailMasterView(Context context) {
		this(context,null);
	}
	
	public DetailMasterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Two fixed tabs, each an ItemInfo titled from a string resource.
		mTabData = new ArrayList(2);
		mTabData.add(new ItemInfo(mContext.getString(R.string.detail_tab_1)));
		mTabData.add(new ItemInfo(mContext.getString(R.string.detail_tab_2)));
		mFactory = new VodDetailParser();
	    // The detail parser is created once per view and reports back through a DetailInfoCallback
	    // that holds this view.
	    mFactory.setCallback(new DetailInfoCallback(this));
	}
	
	public void destory(){
		// mVirtualFactory exists only after a first reloadVirtual call, which is why it alone is
		// null-checked before cancelling.
		mViewPager.destroyViews();
		mFactory.cancel();
		if(mVirtualFactory!=null)
			mVirtualFactory.cancel();
	}
	
	public void load(int vid){
		mFactory.execute(Integer.valueOf(vid));
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onChange(int position) {
		  // The tab position is used directly as the pager's page index.
		  mViewPager.setCurrentItem(position);
		
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mViewPager = (DetailViewPager)findViewById(R.id.detail_viewpager);
		mProgressBar = (ProgressBar)findViewById(R.id.tv_progressbar);
		mTabView = (TabView)findViewById(R.id.tv_tablayout);
		mTabView.setSelectChanngeListener(this);
		mViewPager.setOnPageChangeListener(pageChangeListener);
    	this.findViewById(R.id.tv_status_search).setVisibility(View.INVISIBLE);
	}
    
    @Override
    protected boolean onRequestFocusInDescendants(int direction,
            Rect previouslyFocusedRect) {
        // Focus entering this layout goes straight to the pager with the same direction and
        // rectangle.
        return mViewPager.requestFocus(direction, previouslyFocusedRect);
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    
    public void pause(){
    	// Tab auto focus stops here and starts again in resume, which also asks the pager to
    	// restart its main view.
    	mTabView.autoFocusStop();
    }
    
    public void resume(){
    	mTabView.autoFocusStart();
    	mViewPager.restartMainView();
    }
	
	private DataCallback siteListCallback = new SiteListCallback(this);
	
	public void reloadVirtual(String siteId) {
		// The episode parser is created lazily and reused, and its target site id and callback are
		// set again on every call.
		if (mVirtualFactory == null)
			mVirtualFactory = new EpisodeListParser();
		mVirtualFactory.setTargetSiteId(siteId);
		mVirtualFactory.setCallback(siteListCallback);
		List<Site> sites = mDetailObj.getSites();
		Site site = null;
		// Clear every site's episodes and remember the one matching siteId
		for (int i =0; i < sites.size(); i++) {
			site = sites.get(i);
			site.setEpisodes(null);
			// The loop does not stop at a match, so the episodes of every site are cleared before
			// the reload.
			if (siteId.equals(site.getSiteId())) {
				curSite = site;
			}
		}
		mProgressBar.setVisibility(View.VISIBLE);
		// The request uses the detail's info id and the total of the selected site.
		mVirtualFactory.execute(mDetailObj.getInfoId(), curSite.getTotal());
	}
	

}
