/*
 * Holds a two-page ViewPager: a main page showing the VodDetail and a page of similar items. Both
 * pages are inflated once in the constructor and reused. loadDetail refills them and attaches the
 * adapter on its first call.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.detail.DetailPagerAdapter;
import com.ixraren.common.data.vod.detail.VodDetail;

import java.util.ArrayList;

public class DetailViewPager extends ViewPager {
	private Context context;

	/**
	 * Page order matters: index 0 is the main view and index 1 is the similar view.
	 * PageChangeListener passes these indexes on to the tab view.
	 */
	private ArrayList viewList = new ArrayList(2);
	private DetailPagerAdapter adapter;

	private DetailMainView mainView;
	private DetailSimilarView similarView;

	public DetailViewPager(Context context) {
		this(context, null);
	}

	public DetailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The pages are inflated with no parent so that the adapter can attach them later.
		mainView = (DetailMainView) inflater.inflate(R.layout.detail_main, null, false);
		similarView = (DetailSimilarView) inflater.inflate(R.layout.detail_similar, null, false);

		viewList.add(mainView);
		viewList.add(similarView);
	}

	/**
	 * Forwards teardown to both pages. Each call to destory is needed, or that page keeps its
	 * resources.
	 */
	public final void destroyViews(){
		mainView.destory();
		similarView.destory();
	}
	
	public final void loadDetail(VodDetail detail) {
		mainView.initView(detail);
		// The similar page takes the channel id from ChannelDetailActivity, not from detail.
		similarView.createView(ChannelDetailActivity.channelId);

		// The adapter is built once around the same viewList. Later loads only notify it, because
		// the page objects never change.
		if (adapter == null) {
			adapter = new DetailPagerAdapter(viewList);
			setAdapter(adapter);
		} else
			adapter.notifyDataSetChanged();
	}
	
	public final void restartMainView(){
		mainView.restart();
	}
}
