/*
 * A similar-content poster that keeps the VideoItem it was bound to. On click it returns the
 * detail master to its first tab and loads that item's vid into the same activity, so the context
 * must be a ChannelDetailActivity.
 */
package com.zalnera.androidtv.view.detail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.list.ListItemView;
import com.ixraren.common.data.epg.video.VideoItem;

/**
 * 相似推荐海报：点击后回到详情页并在当前页面加载该节目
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
		// The reload resets the tabs to the first one, so the pager goes back to the detail page.
		DetailMasterView master = (DetailMasterView) ((Activity) context).findViewById(R.id.detail_master);
		master.onChange(0);
		// Puts focus on the master before the reload, taking it off this poster's list.
		master.requestFocus();
		((ChannelDetailActivity) context).loadChannel(mVideo.vid);
	}
}
