/*
 * Feeds pages of episode tiles to an adapter view. Each position is one prepared page view, filled
 * with up to twelve episodes from the data list.
 */
package com.zalnera.androidtv.model.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.androidtv.view.detail.SelectNotNumberMetroView;
import com.ixraren.common.data.vod.detail.VideoItem;
import com.ixraren.common.data.vod.detail.VodDetail;

import java.util.ArrayList;
import java.util.List;

public class SelectNotNumberAdapter extends BaseAdapter {

	private VodDetail channelInfo;
	private List mDatas;
	private ArrayList mViews;

	public SelectNotNumberAdapter(VodDetail channelInfo, List mDatas, ArrayList mViews) {
		this.mDatas = mDatas;
		this.mViews = mViews;
		this.channelInfo = channelInfo;
	}

	@Override
	public int getCount() {
		// Counts page views, not episodes.
		return mViews.size();
	}

	@Override
	public Object getItem(int position) {
		return mViews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectNotNumberMetroView pageView = (SelectNotNumberMetroView) mViews.get(position);
		// A page is filled only while it is empty, so showing it again adds no duplicate tiles;
		// convertView is never used.
		if (pageView.getChildCount() <= 0) {
			int size = mDatas.size();
			for (int i = 0; i < 12; i++) {
				// Page p holds indices 12p to 12p+11. With 30 episodes, page 2 gets indices
				// 24..29, six tiles, and the loop stops at 30.
				int index = position * 12 + i;
				if (index < size) {
					SelectItemModel itemModel = new SelectItemModel(1.0, 0.6);
					itemModel.setChannelInfo(channelInfo);
					itemModel.setItem((VideoItem) mDatas.get(index));
					pageView.addMetroItem(itemModel);
				} else {
					break;
				}
			}
		}
		pageView.isAutoFocus = false;
		return pageView;
	}
}
