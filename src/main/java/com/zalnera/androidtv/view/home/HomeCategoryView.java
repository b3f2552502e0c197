/*
 * Fills a server tile from its data. bgImage is either a "#" colour string or an image URL, and it
 * sets the background. For category content the icon goes into the icon view; for other content
 * the icon URL replaces the background image.
 */
package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.home.CategoryItem;
import com.ixraren.common.data.cms.home.CategoryType;
import com.ixraren.common.data.view.AsyncImageView;

/**
 * 推荐/分类页的服务端图块：分类为底色（或底图）加图标，影片、专题以海报铺满
 */
public class HomeCategoryView extends HomeItemView {

	public HomeCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(CategoryItem categoryItem) {
		bindItem(categoryItem);
		String bg = categoryItem.data.bgImage;
		if (bg != null && bg.startsWith("#")) {
			// Color.parseColor accepts strings such as "#FF3366" and throws
			// IllegalArgumentException on any it cannot parse.
			bgView.setBackgroundColor(Color.parseColor(bg));
		} else if (bg != null) {
			((AsyncImageView) bgView).setImageUrl(bg);
		}
		// For non-category content, iconUrl is loaded into bgView last, so it overrides any
		// bgImage URL set above.
		if (categoryItem.data.contentType == CategoryType.CATEGORY) {
			((AsyncImageView) findViewById(R.id.home_item_icon)).setImageUrl(categoryItem.data.iconUrl);
		} else {
			((AsyncImageView) bgView).setImageUrl(categoryItem.data.iconUrl);
		}
	}
}
