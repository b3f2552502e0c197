/*
 * Adapter that spreads special categories over prebuilt SpecialCategoryMetroView pages, six data
 * entries per page. The page count comes from the views list, not the data, and each page is
 * filled from the data only while it has no children.
 */
package com.zalnera.androidtv.model.special;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.androidtv.view.special.SpecialCategoryMetroView;
import com.ixraren.common.data.cms.special.SpecialItem;

import java.util.ArrayList;

public class SpecialCategoryAdapter extends BaseAdapter {
    private ArrayList mViews;
    private ArrayList mDatas;
    
    public SpecialCategoryAdapter(ArrayList datas, ArrayList views) {
        mDatas = datas;
        mViews = views;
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
        SpecialCategoryMetroView v = (SpecialCategoryMetroView) mViews.get(position);
        // Filling only an empty page keeps repeat getView calls for the same position from adding
        // duplicate tiles.
        if (v.getChildCount() <= 0) {
            int size = mDatas.size();
            int count = 6;
            for (int i=0; i<count; i++) {
                // Page p holds entries p*6 to p*6+5; with 14 entries, page 2 gets indices 12 and
                // 13 and the loop stops at 14.
                int index = position*count+i;
                if (index >= size) break;
                SpecialCategoryItem categoryItem = new SpecialCategoryItem();
                categoryItem.category = (SpecialItem)mDatas.get(index);
                v.addMetroItem(categoryItem);
            }
        }
        v.isAutoFocus = false;
        return v;
    }

}
