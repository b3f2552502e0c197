/*
 * Fills the detail page header from a VodDetail: poster by URL, title, one info line, and the
 * summery and metro child views. initView also writes the static chaseSubTitle, so it holds the
 * update text of the most recently shown detail and can be read without this view. Children are
 * bound in onFinishInflate, which must run before initView.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.util.AppNavigation;
import com.ixraren.common.data.view.AsyncImageView;
import com.ixraren.common.data.vod.detail.VodDetail;

/**
 * 详情主页：海报、标题、简介和操作按钮列
 */
public class DetailMainView extends RelativeLayout {

	/**
	 * 追剧时记录的更新信息（如“更新至12集”）
	 */
	public static String chaseSubTitle;

	private AsyncImageView mPoster;
	private TextView mTitle;
	private TextView mInfo;
	private DetailSummeryView mSummery;
	private DetailMainMetroView mMetroView;

	public DetailMainView(Context context) {
		this(context, null);
	}

	public DetailMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mPoster = (AsyncImageView) findViewById(R.id.detail_main_poster);
		mTitle = (TextView) findViewById(R.id.detail_main_title);
		mInfo = (TextView) findViewById(R.id.detail_main_info);
		mSummery = (DetailSummeryView) findViewById(R.id.detail_main_summery);
		mMetroView = (DetailMainMetroView) findViewById(R.id.detail_main_metro);
	}

	public void initView(VodDetail detail) {
		Context context = getContext();
		// Built before the info line because that line includes it.
		chaseSubTitle = AppNavigation.buildDetailTitle(detail.getVsValue(), detail.getVsTitle(), context);

		mPoster.setImageUrl(detail.getImgUrl());
		mTitle.setText(detail.getTitle());
		// The info line starts with the type title; the chase text and then the mark follow, each
		// only when non-empty and each set off by two spaces, so a detail with no mark ends after
		// the chase text.
		StringBuilder info = new StringBuilder(AppNavigation.getTitleForType(context, detail.getType()));
		if (!TextUtils.isEmpty(chaseSubTitle)) {
			info.append("  ").append(chaseSubTitle);
		}
		if (!TextUtils.isEmpty(detail.getMark())) {
			info.append("  ").append(String.format(context.getString(R.string.detail_mark), detail.getMark()));
		}
		mInfo.setText(info.toString());

		mSummery.createView(detail);
		mMetroView.setData(detail);
	}

	public void restart() {
		mMetroView.restart();
	}

	/**
	 * Drops the poster image from the view when the page is torn down.
	 */
	public void destory() {
		mPoster.setImageDrawable(null);
	}
}
