/*
 * Detail-page action button built from an inflated icon, title and tip line. initView fills all
 * three from a DetailParams and shows or hides the tip by its visible flag. The children are
 * looked up in onFinishInflate, so the view must be inflated from a layout holding those ids
 * before any setter runs.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.detail.DetailParams;

/**
 * 详情页操作按钮：背景、图标、文字和一行提示（获得焦点时滚动）
 */
public class DetailMainControlView extends RelativeLayout {
	private ImageView mIcon;
	private TextView mTitle;
	private TextView mTip;

	public DetailMainControlView(Context context) {
		this(context, null);
	}

	public DetailMainControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mIcon = (ImageView) findViewById(R.id.detail_control_icon);
		mTitle = (TextView) findViewById(R.id.detail_control_title);
		mTip = (TextView) findViewById(R.id.detail_control_tip);
	}

	/**
	 * Uses the params fields sourceIndex and selectedIndex as background and icon resource ids and
	 * tipText as the title; the tip shows label only when visible is true and is otherwise GONE.
	 */
	public void initView(DetailParams params) {
		setBackgroundResource(params.sourceIndex);
		mIcon.setImageResource(params.selectedIndex);
		mTitle.setText(params.tipText);
		if (params.visible) {
			setTextTip(params.label);
		} else {
			hideTip();
		}
	}

	public String getText() {
		return mTitle.getText().toString();
	}

	public void setText(String text) {
		mTitle.setText(text);
	}

	public void setImageResource(int resId) {
		mIcon.setImageResource(resId);
	}

	public void setTextTip(String tip) {
		mTip.setText(tip);
		mTip.setVisibility(View.VISIBLE);
	}

	public void hideTip() {
		mTip.setVisibility(View.GONE);
	}

	/**
	 * A TextView marquee runs only while the view is selected, so true starts the tip scrolling
	 * and false stops it.
	 */
	public void setMarqueeable(boolean marqueeable) {
		mTip.setSelected(marqueeable);
	}
}
