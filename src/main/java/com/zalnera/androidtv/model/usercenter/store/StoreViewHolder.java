/*
 * Holds one favourite row for StoreAdapter: the bound ChannelStoreItem, its inflated StoreItemView
 * and that view's edit marker, kept in the view tag.
 */
package com.zalnera.androidtv.model.usercenter.store;

import android.widget.ImageView;

import com.zalnera.androidtv.base.BaseModel;
import com.zalnera.androidtv.view.usercenter.store.StoreItemView;
import com.ixraren.common.data.db.store.ChannelStoreItem;

public final class StoreViewHolder extends BaseModel {

    /**
     * data
     */
    public ChannelStoreItem data;

    /**
     * item view
     */
    public StoreItemView itemView;

    /**
     * edit state view
     */
    public ImageView editView;
}
