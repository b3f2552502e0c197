package com.zalnera.androidtv.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.SearchActivity;
import com.zalnera.androidtv.constant.PageType;

/**
 * 顶部状态栏：搜索入口、时钟、网络状态
 */
public class StatusBarView extends RelativeLayout implements View.OnClickListener {
	private View mSearchView;
	private TimeTickView mTimeView;
	private NetworkStateView mNetworkView;

	public StatusBarView(Context context) {
		this(context, null);
	}

	public StatusBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.tv_status_bar, this);
		mSearchView = findViewById(R.id.tv_status_search);
		mTimeView = (TimeTickView) findViewById(R.id.tv_status_time);
		mNetworkView = (NetworkStateView) findViewById(R.id.tv_status_network);
		mSearchView.setOnClickListener(this);
	}

	/**
	 * Registers the clock and network receivers.
	 */
	public void start() {
		mTimeView.start();
		mNetworkView.start();
	}

	public void stop() {
		mTimeView.stop();
		mNetworkView.stop();
	}

	/**
	 * The home page has no title on the left, so the search entry moves to the left edge there;
	 * on the other pages it stays beside the clock.
	 */
	public void setSearchViewLocation(PageType pageType) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSearchView.getLayoutParams();
		if (pageType == PageType.HOME) {
			lp.addRule(LEFT_OF, 0);
			lp.addRule(ALIGN_PARENT_LEFT);
			lp.leftMargin = lp.rightMargin;
		} else {
			lp.addRule(ALIGN_PARENT_LEFT, 0);
			lp.addRule(LEFT_OF, R.id.tv_status_time);
			lp.leftMargin = 0;
		}
		mSearchView.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		getContext().startActivity(new Intent(getContext(), SearchActivity.class));
	}
}
