/*
 * Live center screen that keeps a date tab bar and a paged gallery in step. onFinishInflate finds
 * the children and gives the progress bar and gallery to the refresh view. It also hands the tab
 * bar, progress bar and collections button to the gallery and registers this layout with both. A
 * tab change moves the gallery only while the tab bar holds focus, and a gallery change moves the
 * tab only while the gallery holds focus. createView starts loading and destroy stops it; pause
 * and resume stop and restart the tab bar's auto focus.
 */
package com.zalnera.androidtv.view.sports.livecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.OnChangeListener;
import com.zalnera.androidtv.view.OnItemChangedListener;
import com.zalnera.androidtv.view.OnTabSelectedListener;
import com.zalnera.androidtv.view.TabItemView;
import com.zalnera.androidtv.view.TabView;

public class SportsLiveCenterMasterLayout extends RelativeLayout implements OnChangeListener,
		OnTabSelectedListener, OnItemChangedListener {

	private Context mContext;
	private SportsLiveCenterGallery mGallery;
	private TabItemView collections;
	private TabView mTabView;
	private ProgressBar mProgressBar;
	private SportsLiveCenterRefreshView refreshView;

	private OnClickListener collectionsClickListener = new CategoryClickListener(
			this);



	public SportsLiveCenterMasterLayout(Context context) {
		this(context, null);
	}

	public SportsLiveCenterMasterLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SportsLiveCenterMasterLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	/**
	 * Needs onFinishInflate to have set mGallery first.
	 */
	public void createView() {
		mGallery.startLoad();
	}

	public void destroy() {
		mGallery.stopLoad();
		collections.setVisibility(View.GONE);
	}

	@Override
	public void onChange(int position) {
		// Acts only while the tab bar holds focus, so changes coming from the gallery side are
		// ignored here.
		if (mTabView.hasFocus()) {

			mGallery.selectItem(position);

			SportsLiveCenterGalleryItemView currentView = mGallery
					.getItemView(position);
			// The new page scrolls back to its start, and the page before it, if any, scrolls
			// right by its own width. At position 0 the previous lookup asks for -1 and gets null,
			// so nothing else moves.
			currentView.getScrollView().smoothScrollTo(0, 0);

			SportsLiveCenterGalleryItemView beforeView = mGallery
					.getItemView(position - 1);
			if (beforeView != null) {
				beforeView.getScrollView().smoothScrollTo(
						beforeView.getScrollView().getWidth(), 0);
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		collections = (TabItemView) findViewById(R.id.sports_livecenter_collections);

		mTabView = (TabView) findViewById(R.id.tv_tablayout);

		mProgressBar = (ProgressBar) findViewById(R.id.tv_progressbar);

		mGallery = (SportsLiveCenterGallery) findViewById(R.id.sports_livecenter_gallery);

		refreshView = (SportsLiveCenterRefreshView) findViewById(R.id.tv_status_livecenter_refresh);
		refreshView.setProgressBar(mProgressBar);
		refreshView.setGallery(mGallery);

		mGallery.setOnItemChangedListener(this);
		mGallery.setTabView(mTabView);
		mGallery.setProgressBar(mProgressBar);
		mGallery.setCollectionsView(collections);

		mTabView.isAutoSelected(true);
		mTabView.setClickable(true);
		mTabView.setSelectChanngeListener(this);
		mTabView.setTabViewCorrectSelectedListener(this);

		// The tab bar's left padding is a tenth of the tip text size, and each tab gets that size
		// divided by 1.1.
		int textPadding = TvApplication.tipTextSize / 10;
		mTabView.setPadding(textPadding, 0, 0, 0);

		textPadding = (int) (TvApplication.tipTextSize / 1.1);
		mTabView.setItemPadding(textPadding);

		textPadding = (int) (TvApplication.tipTextSize / 1.1);
		LayoutParams layoutParams = (LayoutParams) collections
				.getLayoutParams();
		layoutParams.height = TvApplication.posterHeight;
		// The left margin is one icon minus the button's own side padding. For example, icon 60
		// and tip text 22 give padding 20 and margin 40.
		layoutParams.leftMargin = TvApplication.iconSize - textPadding;
		collections.setLayoutParams(layoutParams);
		collections.setPadding(textPadding, 0, textPadding, 0);
		collections.setText(mContext
				.getString(R.string.sports_livecenter_collection));

		collections.setOnClickListener(collectionsClickListener);
		requestChildFocus(mGallery, mGallery.findFocus());

	}

	@Override
	public void onItemChanged(int position) {
		// Mirror of onChange: the tab follows the gallery only while the gallery holds focus.
		if (mGallery.hasFocus()) {
			mTabView.tabSelected(position);
		}
	}

	public void pause() {
		mTabView.autoFocusStop();
	}

	public void resume() {
		mTabView.autoFocusStart();
	}

	@Override
	public void tabSelected(int position) {
		// Skipped while the gallery has no children; otherwise the selected page scrolls back to
		// its start.
		if (mGallery.getChildCount() > 0) {
			SportsLiveCenterGalleryItemView itemView = mGallery
					.getItemView(position);
			itemView.getScrollView().smoothScrollTo(0, 0);
		}
	}

}
