/*
 * Stacks a title line over a subtitle line that starts hidden, on a colored background. Both are
 * single lines that end in an ellipsis. The initView calls set the text, displaySubTitle and
 * hideSubTitle toggle the second line, and startMarquee and stopMarquee switch the title between
 * scrolling and ellipsized. A marquee runs only while its TextView is selected, so startMarquee
 * sets both the ellipsize mode and the selection.
 */
package com.zalnera.androidtv.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;

/**
 * 海报底部的浮层：标题与可选的副标题，获取焦点时标题走马灯
 */
public class FloatLayerView extends LinearLayout {
	private TextViewDip mTitle;
	private TextViewDip mSubTitle;

	public FloatLayerView(Context context) {
		this(context, null);
	}

	public FloatLayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.tv_float_layer_bg));
		mTitle = createLine(context, TvApplication.subTitleTextSize, Color.WHITE);
		mSubTitle = createLine(context, TvApplication.bodyTextSize, getResources().getColor(R.color.tv_text_normal));
		mSubTitle.setVisibility(GONE);
		addView(mTitle);
		addView(mSubTitle);
	}

	/**
	 * Padding is 6 px left and right and 2 px top and bottom. A size of 0 or less keeps the
	 * TextView's default text size.
	 */
	private static TextViewDip createLine(Context context, float size, int color) {
		TextViewDip v = new TextViewDip(context);
		v.setSingleLine(true);
		v.setEllipsize(TextUtils.TruncateAt.END);
		// -1 repeats the marquee without end once it runs.
		v.setMarqueeRepeatLimit(-1);
		v.setTextColor(color);
		v.setPadding(6, 2, 6, 2);
		if (size > 0) {
			v.setTextSize(size);
		}
		return v;
	}

	public void initView(String title) {
		mTitle.setText(title);
		mSubTitle.setText("");
		mSubTitle.setVisibility(GONE);
	}

	/**
	 * showSubTitle false keeps the subtitle hidden until displaySubTitle.
	 */
	public void initView(String title, String subTitle, boolean showSubTitle) {
		mTitle.setText(title);
		mSubTitle.setText(subTitle);
		mSubTitle.setVisibility(showSubTitle ? VISIBLE : GONE);
	}

	/**
	 * Shows the subtitle only when it has text.
	 */
	public void displaySubTitle() {
		if (!TextUtils.isEmpty(mSubTitle.getText())) {
			mSubTitle.setVisibility(VISIBLE);
		}
	}

	public void hideSubTitle() {
		mSubTitle.setVisibility(GONE);
	}

	public void startMarquee() {
		mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		mTitle.setSelected(true);
	}

	public void stopMarquee() {
		// Deselecting stops the scroll, and the end ellipsis then shows the cut title again.
		mTitle.setSelected(false);
		mTitle.setEllipsize(TextUtils.TruncateAt.END);
	}
}
