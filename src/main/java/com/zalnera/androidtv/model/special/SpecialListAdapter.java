/*
 * List adapter for special videos that recycles rows: a new row gets a SpecialListItem stored as
 * the view's tag, and a recycled row fetches that item back, releases its old content and rebinds
 * it to the video at the position. The scroll listener is attached once, when the row is created.
 */
package com.zalnera.androidtv.model.special;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.common.data.cms.special.SpecialVideo;

import java.util.List;

public class SpecialListAdapter extends BaseAdapter {
    private Context mContext;
    private List mDatas;
    private ScrollListener mScrollListener;

    public SpecialListAdapter(Context context, List datas, ScrollListener listener) {
        mContext = context;
        mDatas = datas;
        mScrollListener = listener;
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
        SpecialListItem listItem = null;
        if (convertView == null) {
            listItem = new SpecialListItem();
            convertView = listItem.createView(mContext);
            listItem.setListener(mScrollListener);
            // Storing the item in the tag is what lets the recycled branch find it again; without
            // it the cast would yield null.
            convertView.setTag(listItem);
        } else {
            listItem = (SpecialListItem)convertView.getTag();
            listItem.release();
        }
        SpecialVideo item = (SpecialVideo)mDatas.get(position);
        listItem.bindItem(item);
        return convertView;
    }

}
