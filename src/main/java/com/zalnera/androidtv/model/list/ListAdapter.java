/*
 * Feeds poster rows to a list: getView makes a CommonListItem for each newly created row and binds
 * the VideoItem at the requested position into it.
 */
package com.zalnera.androidtv.model.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.common.data.epg.video.VideoItem;

import java.util.ArrayList;

/**
 * Poster adapter over the caller's list (kept by reference); rows are recycled through the view tag.
 */
public class ListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList mDatas;

    public ListAdapter(Context context, ArrayList datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // Reads the caller's list live, so after the caller changes that list it must call
        // notifyDataSetChanged before the list asks again.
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
        CommonListItem listItem = null;
        if (convertView == null) {
            listItem = new CommonListItem();
            convertView = listItem.createView(mContext);
            convertView.setTag(listItem);
        } else {
            listItem = (CommonListItem) convertView.getTag();
            // A reused row's tag holds the CommonListItem created with it. release drops the
            // previous poster's binding before bindItem fills in the new one.
            listItem.release();
        }
        // Every list element must be a VideoItem, or this cast throws a ClassCastException.
        listItem.bindItem((VideoItem) mDatas.get(position));
        return convertView;
    }
}
