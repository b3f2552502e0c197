/*
 * Binds a settings tile: title, the subtitle from its data, and a float icon shown only when
 * floatImageShown is set.
 */
package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.home.TopItem;

/**
 * 设置类图块（播放设置401、用户设置402），带浮动图标
 */
public class HomeTopView extends HomeItemView {

	public HomeTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(TopItem topItem) {
		bindItem(topItem);
		// This view is not Reloadable, so the subtitle is set here once instead of in reloadData.
		subTitleView.setText(topItem.data.subtitle);
		ImageView floatImage = (ImageView) findViewById(R.id.home_item_float);
		if (topItem.floatImageShown) {
			floatImage.setImageResource(topItem.floatImageRes);
		} else {
			// GONE removes the icon's space entirely.
			floatImage.setVisibility(View.GONE);
		}
	}
}
