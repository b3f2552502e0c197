/*
 * Clickable, focusable strip that reloads the live center. performClick shows a progress bar
 * supplied from outside. If the gallery already holds days, it first clears the tabs, hides every
 * item's date view, empties the item views and notifies the adapter. It then asks the hosting
 * SportsLiveCenterActivity to refresh. setGallery and setProgressBar must be called before any
 * click, because performClick uses both fields directly.
 */
package com.zalnera.androidtv.view.sports.livecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.SportsLiveCenterActivity;
import com.zalnera.androidtv.model.TvApplication;

public class SportsLiveCenterRefreshView extends LinearLayout {
	private Context mContext;
	private View mProgressBar; // 刷新进度条
	private SportsLiveCenterGallery mGallery;

	public SportsLiveCenterRefreshView(Context context) {
		this(context, null);
	}

	public SportsLiveCenterRefreshView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SportsLiveCenterRefreshView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// The context must be a SportsLiveCenterActivity; fetchData casts it.
		mContext = context;
		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * 获取请求视频Data数据
	 * 
	 **/
	private void fetchData() {
		SportsLiveCenterActivity activity = (SportsLiveCenterActivity) mContext;
		activity.refreshView();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The cast requires the parent to be a RelativeLayout; the height is fixed to
		// posterHeight, the width wraps the content and tipTextSize is used as left and right
		// padding.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
		layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.height = TvApplication.posterHeight;
		setLayoutParams(layoutParams);
		int paddingLeft = TvApplication.tipTextSize;
		setPadding(paddingLeft, 0, paddingLeft, 0);
	}

	@Override
	public boolean performClick() {
		// 刷新并放入数据
		mProgressBar.setVisibility(View.VISIBLE);
		if (mGallery.getDateList().size() > 0) {
			mGallery.getTabView().removeAllTabs();
			mGallery.getTabView().requestLayout();
			mGallery.getTabView().setVisibility(View.INVISIBLE);
			int size = mGallery.getItemViews().size();
			for (int i = 0; i < size; ++i) {
				mGallery.getItemViews().get(i).getDateView()
						.setVisibility(View.INVISIBLE);
			}
			mGallery.getItemViews().clear();
			// The adapter is notified after itemViews is emptied, so the gallery can drop the old
			// items before the refresh.
			mGallery.getGalleryAdapter().notifyDataSetChanged();
			fetchData();
			// Returns true only when existing days were cleared; a refresh with no days loaded
			// still fetches but returns false.
			return true;
		} else {
			fetchData();
		}
		return false;
	}

	public void setGallery(SportsLiveCenterGallery gallery) {
		this.mGallery = gallery;
	}

	public void setProgressBar(View progressBar) {
		this.mProgressBar = progressBar;
	}
}
