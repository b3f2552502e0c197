/*
 * Binds HistoryChannelInfo entries into HistoryItemView rows of a horizontal list and handles
 * clicks on those rows. Each new row registers this adapter as its click listener. isEdit decides
 * both whether the rows' edit overlays show and what a click does. In edit mode a click deletes
 * the list's current entry; otherwise it opens ChannelDetailActivity for that channel and logs a
 * DetailClick event.
 */
package com.zalnera.androidtv.model.usercenter.history;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.util.EventTracker;
import com.zalnera.androidtv.view.usercenter.history.HistoryHorizontalListView;
import com.zalnera.androidtv.view.usercenter.history.HistoryItemClickListener;
import com.zalnera.androidtv.view.usercenter.history.HistoryItemView;
import com.zalnera.androidtv.view.usercenter.history.HistoryMasterLayout;
import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Adapter over the caller's list. Deleting an entry removes it from that same list and from the
 * history database.
 */
public class HistoryAdapter extends BaseAdapter implements HistoryItemClickListener {

    /**
     * Holds the edit overlay of each row view this adapter inflated, so a caller can toggle them
     * all together. Recycled rows are not added a second time.
     */
    public ArrayList<ImageView> mEditViews = new ArrayList<ImageView>();

    /**
     * getView applies this to each row it binds, and onItemClick reads it to choose between
     * deleting and opening the detail page.
     */
    public boolean isEdit = false;

    private ArrayList mDatas;
    private Context mContext;
    private HistoryHorizontalListView mListView;

    public HistoryAdapter(Context context, ArrayList list, HistoryHorizontalListView listView) {
        super();
        mContext = context;
        mDatas = list;
        mListView = listView;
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
        HistoryViewHolder holder = null;
        if (convertView == null) {
            holder = new HistoryViewHolder();
            holder.itemView = (HistoryItemView) LayoutInflater.from(mContext).inflate(
                    R.layout.history_item_common, null);
            holder.editView = (ImageView) holder.itemView.findViewById(R.id.history_edit_view);
            convertView = holder.itemView;
            convertView.setTag(holder);
            // Added only once per inflated view, so the list grows with the number of row views,
            // not with the number of entries.
            mEditViews.add(holder.editView);
            holder.itemView.setItemClickListener(this);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
            // Clears the previous entry from the recycled row before initView binds the new one.
            holder.itemView.destroy();
        }
        HistoryChannelInfo info = (HistoryChannelInfo) mDatas.get(position);
        holder.data = info;
        holder.itemView.initView(info);
        // Overlay visibility is set only at bind time; rows already on screen keep their state
        // until they are bound again or toggled through mEditViews.
        holder.editView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public void clearHistory() {
        // Empties the caller's list without notifying; the caller must refresh the view.
        mDatas.clear();
        isEdit = false;
    }

    @Override
    public void onItemClick() {
        // The callback carries no position, so the entry is taken from the list's current item
        // rather than from the clicked row's holder.
        HistoryChannelInfo info = (HistoryChannelInfo) mListView.getCurrentItem();
        if (isEdit) {
            // Deletes by channel id from the database first, then removes that same object from
            // the caller's list.
            new VodHistoryFactory(mContext).deleteByChannelId(info.channelId);
            mDatas.remove(info);
            mListView.startLoading();
            notifyDataSetChanged();
            // The list lays the rows out again only once the flag is down.
            mListView.loading = false;
            // Once the last entry is deleted, edit mode ends and the parent, which must be a
            // HistoryMasterLayout for this cast, shows its empty view.
            if (getCount() == 0) {
                isEdit = false;
                ((HistoryMasterLayout) mListView.getParent()).showEmptyView();
            }
            MobclickAgent.onEvent(mContext, "PlayResentlyDel");
        } else {
            // The detail page reads the id with getIntExtra, so it must go as an int.
            Intent intent = new Intent(mContext, ChannelDetailActivity.class);
            intent.putExtra("DETAIL_ID_EXTRA", (int) info.channelId);
            mContext.startActivity(intent);
            EventTracker.trackEvent(mContext, "DetailClick", "source", "history");
        }
    }
}
