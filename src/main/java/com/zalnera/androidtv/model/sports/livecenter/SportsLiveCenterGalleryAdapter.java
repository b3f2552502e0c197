package com.zalnera.androidtv.model.sports.livecenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.androidtv.view.sports.livecenter.SportsLiveCenterGalleryItemView;
import com.ixraren.common.data.schedule.DaySchedule;

import java.util.ArrayList;

/**
 * One page per day. The page count comes from the prebuilt day views; a day view is filled from
 * its schedule the first time it is shown.
 */
public class SportsLiveCenterGalleryAdapter extends BaseAdapter {
    private ArrayList mDateList;
    private ArrayList mItemViews;

    public SportsLiveCenterGalleryAdapter(ArrayList dateList, ArrayList itemViews) {
        mDateList = dateList;
        mItemViews = itemViews;
    }

    @Override
    public int getCount() {
        return mItemViews.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemViews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SportsLiveCenterGalleryItemView v = (SportsLiveCenterGalleryItemView) mItemViews.get(position);
        if (v.isEmpty()) {
            v.initView((DaySchedule) mDateList.get(position));
        }
        return v;
    }
}
