/*
 * Feeds search result rows to a list: getView makes a SearchItem for each newly created row and
 * binds the VideoItem at the requested position into it.
 */
package com.zalnera.androidtv.model.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.common.data.epg.video.VideoItem;

import java.util.ArrayList;

/**
 * Search result adapter over the caller's list (kept by reference); rows are recycled through the view tag.
 */
public class SearchAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList mDatas;

    public SearchAdapter(Context context, ArrayList datas) {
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
        SearchItem listItem = null;
        if (convertView == null) {
            listItem = new SearchItem();
            convertView = listItem.createView(mContext);
            convertView.setTag(listItem);
        } else {
            listItem = (SearchItem) convertView.getTag();
            // A reused row's tag holds the SearchItem created with it. release drops the previous
            // result's binding before bindItem fills in the new one.
            listItem.release();
        }
        // Every list element must be a VideoItem, or this cast throws a ClassCastException.
        listItem.bindItem((VideoItem) mDatas.get(position));
        return convertView;
    }
}
