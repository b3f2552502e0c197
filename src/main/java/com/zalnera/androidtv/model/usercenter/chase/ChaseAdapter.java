/*
 * Backs a horizontal list of followed entries. getView binds each ChaseEntry to a reusable item
 * view and shows its edit marker while isEdit is set. onItemClick is registered on every item view
 * and acts on the list's focused position. In edit mode a click deletes that entry from storage
 * and from the backing list, refreshes the list, and shows the empty view once nothing remains.
 * Otherwise it opens the detail page. The list passed to the constructor is stored as is, so
 * removals here change the caller's list.
 */
package com.zalnera.androidtv.model.usercenter.chase;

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
import com.zalnera.androidtv.view.usercenter.chase.ChaseHorizontalListView;
import com.zalnera.androidtv.view.usercenter.chase.ChaseItemClickListener;
import com.zalnera.androidtv.view.usercenter.chase.ChaseItemView;
import com.zalnera.androidtv.view.usercenter.chase.ChaseMasterLayout;
import com.ixraren.common.data.db.chase.ChaseEntry;
import com.ixraren.common.data.db.chase.VodChaseFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ChaseAdapter extends BaseAdapter implements ChaseItemClickListener {

    /**
     * view list
     */
    public ArrayList<ImageView> mEditViews = new ArrayList<ImageView>();

    /**
     * is edit state
     */
    public boolean isEdit = false;

    /**
     * Raw list of ChaseEntry items; getView and onItemClick cast each element to ChaseEntry, so
     * any other element type throws ClassCastException.
     */
    private ArrayList mDatas;
    private Context mContext;
    /**
     * Its current position or item decides which entry a click acts on, and its parent is cast to
     * ChaseMasterLayout when the list empties.
     */
    private ChaseHorizontalListView mListView;

    public ChaseAdapter(Context context, ArrayList list, ChaseHorizontalListView listView) {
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
        ChaseViewHolder holder = null;
        // mEditViews gains one entry per inflated row, not per data item; recycled rows are not
        // added again, and nothing here removes entries.
        if (convertView == null) {
            holder = new ChaseViewHolder();
            if (holder.itemView == null) {
                holder.itemView = (ChaseItemView) LayoutInflater.from(mContext).inflate(
                        R.layout.chase_item_common, null);
                holder.editView = (ImageView) holder.itemView.findViewById(R.id.chase_edit_view);
            }
            convertView = holder.itemView;
            convertView.setTag(holder);
            // 将编辑状态的view添加到list
            mEditViews.add(holder.editView);
            // 每个view注册click
            holder.itemView.setItemClickListener(this);
        } else {
            // A recycled row keeps its holder in the tag; destroy is called on the old binding
            // before initView binds the new entry to the same view.
            holder = (ChaseViewHolder) convertView.getTag();
            holder.itemView.destroy();
        }
        ChaseEntry channelChase = (ChaseEntry) mDatas.get(position);
        boolean isEdited = isEdit;
        holder.data = channelChase;
        holder.itemView.initView(channelChase);
        // Visibility is set on every bind in both directions, so a recycled row never keeps the
        // marker state of the item it showed before.
        if (isEdited) {
            holder.editView.setVisibility(View.VISIBLE);
        } else {
            holder.editView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Empties the shared backing list and leaves edit mode without calling notifyDataSetChanged,
     * so the list refreshes only when the caller notifies it.
     */
    public void clearChase() {
        mDatas.clear();
        isEdit = false;
    }

    @Override
    public void onItemClick() {
        if (isEdit) {
            // The vid is read at the current position before that same index is removed from the
            // list; removing first would delete the vid of the entry that slides into that
            // position.
            new VodChaseFactory(mContext).deleteByVid(((ChaseEntry) mDatas.get(mListView.getCurrentPosition())).vid);
            mDatas.remove(mListView.getCurrentPosition());
            mListView.resetLoading();
            notifyDataSetChanged();
            // The list lays the rows out again only once the flag is down.
            mListView.loading = false;
            // For example, deleting the only remaining entry makes getCount 0, which switches edit
            // mode off and hands the empty state to the parent layout.
            if (getCount() == 0) {
                isEdit = false;
                ((ChaseMasterLayout) mListView.getParent()).showEmptyView();
            }
            MobclickAgent.onEvent(mContext, "FollowDel");
        } else {
            // Outside edit mode, a click opens the detail page for the focused entry's vid.
            Intent intent = new Intent(mContext, ChannelDetailActivity.class);
            intent.putExtra("DETAIL_ID_EXTRA", ((ChaseEntry) mListView.getCurrentItem()).vid);
            mContext.startActivity(intent);
            EventTracker.trackEvent(mContext, "DetailClick", "source", "follow");
        }
    }
}
