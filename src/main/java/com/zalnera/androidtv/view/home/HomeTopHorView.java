/*
 * Styles the horizontal personal tile and binds it. reloadData then puts the chase count into the
 * subtitle.
 */
package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.home.TopHorItem;
import com.zalnera.androidtv.view.Reloadable;
import com.ixraren.common.data.db.chase.VodChaseFactory;

/**
 * 横向个人图块：追剧(302)显示数量
 */
public class HomeTopHorView extends HomeItemView implements Reloadable {

	public HomeTopHorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(TopHorItem topHorItem) {
		// The subtitle colour changes only together with a non-zero background resource.
		if (topHorItem.backgroundRes != 0) {
			bgView.setBackgroundResource(topHorItem.backgroundRes);
			subTitleView.setTextColor(getResources().getColor(topHorItem.titleColorRes));
		}
		// bindItem comes last, so reloadData fills the subtitle after the styling is applied.
		bindItem(topHorItem);
	}

	@Override
	public void reloadData() {
		// The count is read for every position this view is bound to, not just 302.
		subTitleView.setText(getContext().getString(R.string.home_count, new VodChaseFactory(getContext()).getCount()));
	}
}
