/*
 * Adapter that splits sports episodes into prebuilt SelectNotNumberMetroView pages of twelve,
 * giving each tile the shared VodDetail. getCount follows the views list, so the caller must
 * supply enough pages for the data; each page is filled only while it has no children.
 */
package com.zalnera.androidtv.model.sports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.androidtv.view.detail.SelectNotNumberMetroView;
import com.ixraren.common.data.vod.detail.VideoItem;
import com.ixraren.common.data.vod.detail.VodDetail;

import java.util.ArrayList;
import java.util.List;

public class SportsSelectNotNumberAdaper extends BaseAdapter {
    private ArrayList mViews;
    private VodDetail detail;
    private List mDatas;

    public SportsSelectNotNumberAdaper(VodDetail detail, List data, ArrayList views) {
        mViews = views;
        this.detail = detail;
        mDatas = data;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public Object getItem(int position) {
        return mViews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectNotNumberMetroView v = (SelectNotNumberMetroView) mViews.get(position);
        if (v.getChildCount() <= 0) {
            int size = mDatas.size();
            int count = 12;
            for (int i=0; i<count; i++) {
                // Page p covers indices p*12 to p*12+11; with 30 episodes, page 2 gets 24 to 29
                // and stops at index 30.
                int index = position*count+i;
                if (index >= size) break;
                SportsSelectItem selectItem = new SportsSelectItem();
                // The cast is to vod.detail.VideoItem, so mDatas must hold that type.
                selectItem.bindData((VideoItem)mDatas.get(index), detail);
                v.addMetroItem(selectItem);
            }
        }
        // isAutoFocus is cleared on every call, including pages already filled.
        v.isAutoFocus = false;
        return v;
    }

}
