package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.view.list.ListItemView;
import com.ixraren.common.data.epg.video.VideoItem;

/**
 * 相似推荐海报：点击后在当前详情页加载该节目
 */
public class DetailSimilarListItemView extends ListItemView {
	private VideoItem mVideo;

	public DetailSimilarListItemView(Context context) {
		this(context, null);
	}

	public DetailSimilarListItemView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	@Override
	public void initView(VideoItem content) {
		mVideo = content;
		super.initView(content);
	}

	@Override
	public void onClick(Context context) {
		((ChannelDetailActivity) context).loadChannel(mVideo.vid);
	}
}
