/*
 * One similar-video tile: its view is inflated once, then a video is bound to it or its resources
 * are released.
 */
package com.zalnera.androidtv.model.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseModel;
import com.zalnera.androidtv.view.detail.DetailSimilarListItemView;
import com.ixraren.common.data.epg.video.VideoItem;

public final class SimilarItemModel extends BaseModel {
	public VideoItem similarVideo;
	private DetailSimilarListItemView similarView;

	public final View createView(Context context)
	{
		// Reuses the view after the first call; bindVideo and release use it directly, so
		// createView must run first.
		if (similarView == null)
			similarView = ((DetailSimilarListItemView) LayoutInflater.from(context).inflate(R.layout.detail_similar_list_item,
					null));
		return similarView;
	}

	public final void release()
	{
		similarView.destroy();
	}

	public final void bindVideo(VideoItem video)
	{
		similarVideo = video;
		similarView.initView(video);
	}
}
