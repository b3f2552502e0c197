/*
 * One episode tile in an episode picker. It shows an episode from the video details and plays that
 * episode when pressed.
 */
package com.zalnera.androidtv.model.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.view.detail.SelectItemView;
import com.ixraren.common.data.vod.detail.VideoItem;
import com.ixraren.common.data.vod.detail.VodDetail;

public final class SelectItemModel extends BaseWidget {
	private VodDetail channelInfo;
	private VideoItem item;
	private SelectItemView itemView;

	public SelectItemModel(double widthRatio, double heightRatio)
	{
		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;
	}

	public final View createView(Context context)
	{
		// The view is inflated once, with the item and details set at that moment, so
		// setChannelInfo and setItem must be called first.
		if (itemView == null) {

			itemView = (SelectItemView) LayoutInflater.from(context).inflate(
					R.layout.select_item, null);

			itemView.fillViewData(channelInfo, item);
		}
		return itemView;
	}

	public final void setItem(VideoItem video) {

		item = video;
	}

	public final void setChannelInfo(VodDetail info) {

		channelInfo = info;
	}

	/**
	 * Plays the episode by its id, from the video's first site that has episodes, for the channel
	 * held in ChannelDetailActivity.channelId.
	 */
	public final void init(Context context) {

		AppNavigation.playVideo(context,
				ChannelDetailActivity.channelId,
				item.getId(),
				channelInfo.getFirstSiteWithEpisodes(), channelInfo);
	}
}
