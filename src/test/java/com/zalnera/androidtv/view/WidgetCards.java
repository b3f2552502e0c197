package com.zalnera.androidtv.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.androidtv.base.BaseListItemView;

/** Plain cards of a fixed size for the list and grid widget tests. */
class WidgetCards extends BaseAdapter {
    static final class Card extends BaseListItemView {
        Card(Context context, ViewGroup.LayoutParams lp) {
            super(context);
            onFinishInflate();
            setLayoutParams(lp);
        }

        @Override
        public boolean isNotTopPadding() {
            return true;
        }

        @Override
        public void onClick(Context context) {
        }
    }

    private final int count;
    private final ViewGroup.LayoutParams lp;

    WidgetCards(int count, ViewGroup.LayoutParams lp) {
        this.count = count;
        this.lp = lp;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : new Card(parent.getContext(), lp);
        v.setTag(position);
        return v;
    }
}
