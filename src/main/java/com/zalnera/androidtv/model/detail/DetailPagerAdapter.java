/*
 * Pages a fixed list of prepared views in a ViewPager; the object for each page is the view
 * itself.
 */
package com.zalnera.androidtv.model.detail;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class DetailPagerAdapter extends PagerAdapter {
	private List pageViews;

	public DetailPagerAdapter(List listViews) {

		pageViews = listViews;
	}

	public final void destroyItem(ViewGroup container, int position,
			Object object) {

		((ViewPager) container).removeView((View) pageViews.get(position));
	}

	public final int getCount() {

		return pageViews.size();
	}

	public final Object instantiateItem(ViewGroup container, int position) {

		// A position past the end returns null instead of throwing.
		if (position > pageViews.size() - 1) {

			return null;
		}

		View view = ((View) pageViews.get(position));
		// A view still attached to another parent is detached first, because a view cannot have
		// two parents; addView at index 0 then inserts it.
		if (view.getParent() == null) {

			((ViewPager) container).addView(view, 0);
			return view;
		}

		((ViewGroup) view.getParent()).removeView(view);
		((ViewPager) container).addView(view, 0);
		return view;
	}

	public final boolean isViewFromObject(View view, Object object) {

		return view == object;
	}
}
