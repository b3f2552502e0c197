/*
 * ViewPager adapter for the numbered episode picker, using the older View-based PagerAdapter
 * methods. Each page is a prepared view that is filled the first time it is shown, with tiles for
 * the items the ItemListProvider returns for that page index. No state is saved or restored.
 */
package com.zalnera.androidtv.model.detail;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalnera.androidtv.view.detail.SelectNumberMetroView;
import com.ixraren.common.data.vod.detail.VideoItem;
import com.ixraren.common.data.vod.detail.VodDetail;

import java.util.List;

public final class SelectNumberPagerAdapter extends PagerAdapter
{
	private List pageViews;

	private VodDetail channelInfo;

	/**
	 * Must be set before any page is first shown; instantiateItem calls it without a null check.
	 */
	private ItemListProvider listProvider;

	public SelectNumberPagerAdapter(VodDetail info, List views)
	{
		pageViews = views;
		channelInfo = info;
	}

	public final void setListProvider(ItemListProvider provider)
	{
		listProvider = provider;
	}

	public final void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View) pageViews.get(position));
	}

	public final void finishUpdate(View container)
	{}

	public final int getCount()
	{
		return pageViews.size();
	}

	public final Object instantiateItem(View container, int position)
	{
		SelectNumberMetroView pageView = (SelectNumberMetroView) pageViews.get(position);

		// A page is filled only once, so when it is shown again it keeps its tiles and the
		// provider is not asked again.
		if (pageView.getChildCount() <= 0)
		{
			List itemList = listProvider.getPageItems(position);

			int size = itemList.size();
			for (int index = 0; index < size; index++)
			{
				SelectItemModel itemModel = new SelectItemModel(0.75, 0.45);
				itemModel.setChannelInfo(channelInfo);
				itemModel.setItem((VideoItem) itemList.get(index));
				pageView.addMetroItem(itemModel);
			}
		}

		((ViewPager) container).addView(pageView);
		return pageView;
	}

	public final boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	public final void restoreState(Parcelable state, ClassLoader loader)
	{}

	public final Parcelable saveState()
	{
		// Returning null leaves nothing to restore, which matches the empty restoreState.
		return null;
	}

	public final void startUpdate(View container)
	{}
}
