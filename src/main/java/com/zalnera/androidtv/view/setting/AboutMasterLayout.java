/*
 * Sizes and fills the about page after its XML children are inflated: the title, the content block
 * and the detail text get sizes, padding and margins scaled from the screen dimensions stored in
 * TvApplication, and the detail text is a formatted version string.
 */
package com.zalnera.androidtv.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.TextViewDip;

public class AboutMasterLayout extends RelativeLayout {

	private Context mContext;
	private TextViewDip mTitleText;
	private LinearLayout mContentLayout;
	private TextViewDip mContentView;

	public AboutMasterLayout(Context context) {
		this(context, null);
	}

	public AboutMasterLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AboutMasterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		mTitleText = (TextViewDip) this.findViewById(R.id.about_content_title);
		mTitleText.setTextSize(TvApplication.screenHeightDp / 26f);
		int padding_top = (int) (TvApplication.screenHeightPx / 35f);
		mTitleText.setPadding(0, 0, 0, padding_top);

		mContentLayout = (LinearLayout) this.findViewById(R.id.about_content_layout);
		// Casting to this RelativeLayout's LayoutParams requires the content block to be a direct
		// child; the margins are symmetric, e.g. a 1920 px width gives 1920 / 13.5, truncated to
		// 142.
		int left = (int) (TvApplication.screenWidthPx / 13.5), top = 0, right = left, bottom = 0;
		((LayoutParams) mContentLayout.getLayoutParams()).setMargins(left, top, right, bottom);
		mContentLayout.setPadding((int) (TvApplication.screenWidthPx / 13.5), 8, 8, 8);

		mContentView = (TextViewDip) this.findViewById(R.id.about_content_detail);
		// The format receives three arguments: the channel id, the version code wrapped in
		// parentheses such as "(12)", and the about text.
		String content = String.format(mContext.getResources().getString(R.string.current_version),
				TvApplication.appChannelId, "(" + TvApplication.versionCode + ")",
				mContext.getResources().getString(R.string.ablout_content));
		mContentView.setText(content);
		mContentView.setTextSize(TvApplication.screenHeightDp / 26f);
		mContentView.setLineSpacing(TvApplication.screenHeightPx / 20f, 1f);
	}
}
