/*
 * Supplies rows for a similar-videos list over the caller's list, which is kept by reference. Each
 * new row view is created by a SimilarItemModel, and that model is stored as the view's tag. A
 * recycled row reuses its model and binds it to the VideoItem at the position.
 */
package com.zalnera.androidtv.model.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.common.data.epg.video.VideoItem;

import java.util.ArrayList;

/**
 * 相似推荐列表，行的tag为对应的SimilarItemModel
 */
public class DetailSimilarListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList mDatas;

	public DetailSimilarListAdapter(Context context, ArrayList datas) {
		mContext = context;
		mDatas = datas;
	}

	/**
	 * Only swaps the reference; the list shows the new data only after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setDatas(ArrayList datas) {
		mDatas = datas;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimilarItemModel item = null;
		if (convertView == null) {
			item = new SimilarItemModel();
			convertView = item.createView(mContext);
			convertView.setTag(item);
		} else {
			item = (SimilarItemModel) convertView.getTag();
			// Clears the old binding before the recycled row is bound to another video.
			item.release();
		}
		// Every element must be a VideoItem, or this cast throws a ClassCastException.
		item.bindVideo((VideoItem) mDatas.get(position));
		return convertView;
	}
}
