package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.home.CategoryItem;
import com.ixraren.common.data.view.AsyncImageView;

/**
 * 推荐/分类页的服务端图块：背景为图片或颜色，图标加标题
 */
public class HomeCategoryView extends HomeItemView {

	public HomeCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(CategoryItem categoryItem) {
		bindItem(categoryItem);
		String bg = categoryItem.data.bgImage;
		AsyncImageView bgView = (AsyncImageView) findViewById(R.id.home_item_bg);
		if (bg != null && bg.startsWith("#")) {
			setBackgroundColor(Color.parseColor(bg));
		} else if (bg != null) {
			bgView.setImageUrl(bg);
		}
		((AsyncImageView) findViewById(R.id.home_item_icon)).setImageUrl(categoryItem.data.iconUrl);
	}
}
