/*
 * Backs a horizontal list of stored favourites. getView binds each ChannelStoreItem to a reusable
 * item view and shows its edit marker while isEdit is set. onItemClick is registered on every item
 * view and acts on the list's focused position. In edit mode a click deletes that item from
 * storage and from the backing list, starts the list's loading state, refreshes it, and shows the
 * empty view once nothing remains. Otherwise it opens the detail page. The constructor keeps the
 * caller's list itself, so removals here change it.
 */
package com.zalnera.androidtv.model.usercenter.store;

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
import com.zalnera.androidtv.view.usercenter.store.StoreHorizontalListView;
import com.zalnera.androidtv.view.usercenter.store.StoreItemClickListener;
import com.zalnera.androidtv.view.usercenter.store.StoreItemView;
import com.zalnera.androidtv.view.usercenter.store.StoreMasterLayout;
import com.ixraren.common.data.db.store.ChannelStoreItem;
import com.ixraren.common.data.db.store.VodStoreFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class StoreAdapter extends BaseAdapter implements StoreItemClickListener {

    /**
     * view list
     */
    public ArrayList<ImageView> mEditViews = new ArrayList<ImageView>();

    /**
     * is edit state
     */
    public boolean isEdit = false;

    /**
     * Raw list of ChannelStoreItem elements; getView and onItemClick cast each one, so an element
     * of another type throws ClassCastException.
     */
    private ArrayList mDatas;
    private Context mContext;
    /**
     * Its current position or item picks the favourite a click acts on, and its parent is cast to
     * StoreMasterLayout when the list empties.
     */
    private StoreHorizontalListView mListView;

    public StoreAdapter(Context context, ArrayList list, StoreHorizontalListView listView) {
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
        StoreViewHolder holder = null;
        // Only freshly inflated rows are added to mEditViews, so it holds one marker per created
        // row, which can be fewer than the item count when rows are recycled.
        if (convertView == null) {
            holder = new StoreViewHolder();
            if (holder.itemView == null) {
                holder.itemView = (StoreItemView) LayoutInflater.from(mContext).inflate(
                        R.layout.store_item_common, null);
                holder.editView = (ImageView) holder.itemView.findViewById(R.id.store_edit_view);
            }
            convertView = holder.itemView;
            convertView.setTag(holder);
            // 将编辑状态的view添加到list
            mEditViews.add(holder.editView);
            // 每个view注册click
            holder.itemView.setItemClickListener(this);

        } else {
            // A recycled row's holder comes back from the tag, and destroy runs on its old binding
            // before initView attaches the new item.
            holder = (StoreViewHolder) convertView.getTag();
            holder.itemView.destroy();
        }

        ChannelStoreItem channelStore = (ChannelStoreItem) mDatas.get(position);

        boolean isEdited = isEdit;

        holder.data = channelStore;
        holder.itemView.initView(channelStore);
        // The marker is set visible or gone on each bind, so a reused row never shows the edit
        // state of the item it held before.
        if (isEdited) {
            holder.editView.setVisibility(View.VISIBLE);
        } else {
            holder.editView.setVisibility(View.GONE);
        }

        return convertView;

    }

    /**
     * Clears the shared backing list and leaves edit mode; notifyDataSetChanged is not called
     * here, so the caller decides when the list redraws.
     */
    public void clearStore() {
        mDatas.clear();
        isEdit = false;
    }

    @Override
    public void onItemClick() {
        if (isEdit) {
            // The vid is looked up at the current position before that index is removed; the other
            // order would delete the favourite that moves into the freed position.
            new VodStoreFactory(mContext).deleteByVid(((ChannelStoreItem) mDatas.get(mListView
                    .getCurrentPosition())).vid);
            mDatas.remove(mListView.getCurrentPosition());
            mListView.startLoading();
            notifyDataSetChanged();
            // The list lays the rows out again only once the flag is down.
            mListView.loading = false;
            // For example, deleting the last favourite drops getCount to 0, ending edit mode and
            // letting the parent layout show its empty view.
            if (getCount() == 0) {
                isEdit = false;
                ((StoreMasterLayout) mListView.getParent()).showEmptyView();
            }
            MobclickAgent.onEvent(mContext, "FavouriteDel");
        } else {
            // Outside edit mode, a click opens the detail page for the focused item's vid.
            Intent intent = new Intent(mContext, ChannelDetailActivity.class);
            intent.putExtra("DETAIL_ID_EXTRA", ((ChannelStoreItem) mListView.getCurrentItem()).vid);
            mContext.startActivity(intent);
            EventTracker.trackEvent(mContext, "DetailClick", "source", "favourite");
        }
    }
}
