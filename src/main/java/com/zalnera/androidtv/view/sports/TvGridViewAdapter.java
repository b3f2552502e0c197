/*
 * Adapter that shows each element of a list as a SportsDetailGridItem and uses the position as the
 * item id.
 */
package com.zalnera.androidtv.view.sports;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.androidtv.model.sports.SportsDetailGridItem;
import com.ixraren.common.data.epg.property.SportsItemInfo;

import java.util.ArrayList;

public class TvGridViewAdapter extends BaseAdapter {

	/**
	 * Kept by reference, so changes to the caller's list show up on the next getCount.
	 */
	private ArrayList sBaseInfos;
	
	private Context context;

	public TvGridViewAdapter(Context context, ArrayList infos) {
		this.context = context;
		this.sBaseInfos = infos;
	}

	@Override
	public int getCount() {
		return sBaseInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return sBaseInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SportsDetailGridItem sportsDetailGridItem;
		// A new row creates its holder and stores it as the view's tag; a recycled row takes its
		// holder from the tag and releases it before rebinding.
		if (convertView == null) {
			sportsDetailGridItem = new SportsDetailGridItem();
			convertView = sportsDetailGridItem.createView(context);
			convertView.setTag(sportsDetailGridItem);
		} else {
			sportsDetailGridItem = (SportsDetailGridItem) convertView.getTag();
			sportsDetailGridItem.release();
		}
		// Every element must be a SportsItemInfo, or this cast fails.
		sportsDetailGridItem.bindItem((SportsItemInfo) getItem(position));
		return convertView;
	}


}
