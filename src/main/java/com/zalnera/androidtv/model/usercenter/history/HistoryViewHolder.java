/*
 * Groups a HistoryChannelInfo record with the HistoryItemView that shows it and that view's edit
 * marker ImageView, as public fields with no logic of their own.
 */
package com.zalnera.androidtv.model.usercenter.history;

import android.widget.ImageView;

import com.zalnera.androidtv.base.BaseModel;
import com.zalnera.androidtv.view.usercenter.history.HistoryItemView;
import com.ixraren.common.data.db.history.HistoryChannelInfo;

public final class HistoryViewHolder extends BaseModel {

    /**
     * data
     */
    public HistoryChannelInfo data;

    /**
     * item view
     */
    public HistoryItemView itemView;

    /**
     * edit state view
     */
    public ImageView editView;
}
