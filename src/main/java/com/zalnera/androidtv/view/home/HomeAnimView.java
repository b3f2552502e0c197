/*
 * Plays or stops the icon's frame animation as its owner gains or loses focus. initView binds the
 * item, sets the subtitle and captures the animation. It must run before onOwnerFocusChange, which
 * uses that captured field.
 */
package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.home.AnimItem;

/**
 * 动画图块：获得焦点时播放帧动画
 */
public class HomeAnimView extends HomeItemView {
	private AnimationDrawable animation;

	public HomeAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(AnimItem animItem) {
		bindItem(animItem);
		subTitleView.setText(animItem.data.subtitle);
		// The icon's drawable must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		animation = (AnimationDrawable) ((ImageView) findViewById(R.id.home_item_icon)).getDrawable();
	}

	public void onOwnerFocusChange(boolean hasFocus) {
		if (hasFocus) {
			animation.start();
		} else {
			animation.stop();
		}
	}
}
