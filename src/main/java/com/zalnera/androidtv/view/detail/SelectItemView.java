/*
 * Shows one episode or item choice as a titled cell. For detail types that AppInfo classes as
 * numbered, the title is wrapped in the detail_number_choose format.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.TextViewDip;
import com.ixraren.common.data.util.AppInfo;
import com.ixraren.common.data.vod.detail.VideoItem;
import com.ixraren.common.data.vod.detail.VodDetail;

public class SelectItemView extends RelativeLayout {
	/**
	 * This field is null until onFinishInflate runs, so fillViewData works only on a view built
	 * from XML.
	 */
	public TextViewDip textView;

	public SelectItemView(Context context) {
		this(context, null);
	}

	public SelectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.shap_select_item);
	}

	public void fillViewData(VodDetail detail, VideoItem video) {
		String text = video.getTitle();
		// With a null detail, the video title is shown as it is.
		if (detail != null) {
			// The int video type is turned into a string by appending an empty string, because
			// isNumberDetail takes the type as text.
			String videoType = detail.getVideoType() + "";
			boolean isNumberDetail = AppInfo.isNumberDetail(videoType, detail.getEpisodes());
			if (isNumberDetail) {
				text = String.format(getContext().getResources().getString(R.string.detail_number_choose), text);
			}
		}
		textView.setText(text);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		textView = (TextViewDip) findViewById(R.id.select_item_title);
		textView.setTextSize(TvApplication.hintTextSize);
	}
}
