/*
 * Styles a vertical personal tile from its item: background, cutline, optional float image,
 * subtitle colour and side padding. bindItem runs last so reloadData sees the finished views.
 * reloadData reads local databases: the first history page for 301, the store count for 303. Other
 * positions leave the subtitle as it is.
 */
package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.home.TopVerItem;
import com.zalnera.androidtv.view.Reloadable;
import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;
import com.ixraren.common.data.db.store.VodStoreFactory;

import java.util.ArrayList;

/**
 * 竖向个人图块：播放记录(301)显示最近一条，收藏(303)显示数量
 */
public class HomeTopVerView extends HomeItemView implements Reloadable {

	public HomeTopVerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(TopVerItem topVerItem) {
		if (topVerItem.backgroundRes != 0) {
			bgView.setBackgroundResource(topVerItem.backgroundRes);
		}
		// The cutline's background is always set, with no zero check, unlike the background and
		// title colour.
		findViewById(R.id.home_item_cutline).setBackgroundResource(topVerItem.cutlineColorRes);
		ImageView floatImage = (ImageView) findViewById(R.id.home_item_float);
		if (topVerItem.floating) {
			floatImage.setImageResource(topVerItem.floatImageRes);
		} else {
			floatImage.setVisibility(View.GONE);
		}
		if (topVerItem.titleColorRes != 0) {
			subTitleView.setTextColor(getResources().getColor(topVerItem.titleColorRes));
		}
		// itemWidth becomes equal left and right padding on the subtitle.
		subTitleView.setPadding(topVerItem.itemWidth, 0, topVerItem.itemWidth, 0);
		bindItem(topVerItem);
	}

	@Override
	public void reloadData() {
		Context context = getContext();
		if (item.position == 301) {
			// Page 0 of the history is read, and only its first entry is shown.
			ArrayList list = new VodHistoryFactory(context).getPage(0);
			// An empty list gives the home_history_none text; otherwise the first entry's title
			// fills home_history_last.
			subTitleView.setText(list.isEmpty() ? context.getString(R.string.home_history_none)
					: context.getString(R.string.home_history_last, ((HistoryChannelInfo) list.get(0)).title));
		} else if (item.position == 303) {
			subTitleView.setText(context.getString(R.string.home_count, new VodStoreFactory(context).getCount()));
		}
	}
}
