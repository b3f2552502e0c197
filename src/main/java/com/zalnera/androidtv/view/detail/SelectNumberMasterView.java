/*
 * Numbered episode picker. createView writes the episode count, builds one empty
 * SelectNumberMetroView for each page of PAGE_SIZE episodes and gives them to a
 * SelectNumberPagerAdapter on the ViewPager. That adapter then asks this view, as its
 * ItemListProvider, for each page's episodes, so mEpisodes must be set by createView before
 * getPageItems runs.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.detail.ItemListProvider;
import com.zalnera.androidtv.model.detail.SelectNumberPagerAdapter;
import com.ixraren.common.data.vod.detail.VodDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字选集：标题、集数和分页的ViewPager（第3个子View），每页PAGE_SIZE集
 */
public class SelectNumberMasterView extends RelativeLayout implements ItemListProvider {
	static final int PAGE_SIZE = 20;

	private List mEpisodes;

	public SelectNumberMasterView(Context context) {
		this(context, null);
	}

	public SelectNumberMasterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void createView(VodDetail detail) {
		mEpisodes = detail.getEpisodes();
		int size = mEpisodes.size();
		((TextView) findViewById(R.id.select_episode_count)).setText(String.format(
				getResources().getString(R.string.detail_episode_count), size));

		// Ceiling division: 45 episodes give 2 full pages plus 1 for the remaining 5, so 3 pages;
		// 40 give exactly 2; 0 give none.
		int number = size / PAGE_SIZE + (((size % PAGE_SIZE) > 0) ? 1 : 0);
		ArrayList views = new ArrayList(number);
		for (int i = 0; i < number; i++) {
			views.add(new SelectNumberMetroView(getContext()));
		}
		SelectNumberPagerAdapter adapter = new SelectNumberPagerAdapter(detail, views);
		adapter.setListProvider(this);
		((ViewPager) getChildAt(2)).setAdapter(adapter);
	}

	@Override
	public ArrayList getPageItems(int index) {
		// Page index covers positions index * PAGE_SIZE up to but not including end; page 2 of 45
		// episodes is 40 to 45. The sublist is copied into a new ArrayList.
		int end = Math.min((index + 1) * PAGE_SIZE, mEpisodes.size());
		return new ArrayList(mEpisodes.subList(index * PAGE_SIZE, end));
	}
}
