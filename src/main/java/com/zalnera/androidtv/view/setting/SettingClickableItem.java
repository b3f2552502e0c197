/*
 * Focusable row that shows a fixed update-check title beside the app's version text. The
 * two-argument constructor, the one used by XML inflation, sets padding, focus, orientation and
 * background and keeps the context; onFinishInflate then adds the two text views, which read that
 * context for their strings and colours.
 */
package com.zalnera.androidtv.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.TextViewDip;

public class SettingClickableItem extends LinearLayout {

	private Context mContext;
	
	private TextViewDip titleView;
	private TextViewDip valueView;

	public SettingClickableItem(Context context) {
		super(context);
	}

	public SettingClickableItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		
		// Right padding scales with width, e.g. 1920 / 40 = 48 px, while the other sides are fixed
		// pixel values.
		this.setPadding(6, 12, (int)((float)TvApplication.screenWidthPx/40f), 12);
		this.setClickable(true);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setBackgroundResource(R.drawable.setting_item_view_bg);
	}

	public SettingClickableItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initItemViews() {

		titleView = new TextViewDip(mContext);
		// Each view is added before its layout params are edited, because addView assigns the
		// default LinearLayout params that the getLayoutParams calls below modify.
		this.addView(titleView);
		
		
		valueView = new TextViewDip(mContext);
		this.addView(valueView);

		int width = (int)(TvApplication.screenWidthPx/6.0);
		int height = (int)(TvApplication.screenHeightPx/15f);
		
		titleView.getLayoutParams().width = width;
		titleView.getLayoutParams().height = height;
		titleView.setGravity(android.view.Gravity.CENTER);
		titleView.setText(this.mContext.getResources().getString(R.string.update_check));
		titleView.setTextColor(this.mContext.getResources().getColorStateList(R.color.white));
		titleView.setTextSize(TvApplication.screenHeightDp / 25f);
		
		
		int w = (int)(TvApplication.screenWidthPx/2.6);
		valueView.getLayoutParams().width = w;
		// Uses the same current_version format as the about page, with the version code and about
		// text replaced by empty strings, so only the channel id is filled in.
		String version_string = String.format(this.mContext.getResources().getString(R.string.current_version), TvApplication.appChannelId,"","");
		valueView.setText(version_string);
		valueView.setTextColor(this.mContext.getResources().getColorStateList(R.color.white));
		valueView.setTextSize(TvApplication.screenHeightDp / 25f);
		valueView.setGravity(android.view.Gravity.RIGHT | android.view.Gravity.CENTER);
		valueView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
	}

	protected void onFinishInflate() {
		super.onFinishInflate();

		initItemViews();
	}
}
