/*
 * Holds one followed-entry row for ChaseAdapter: the bound ChaseEntry, its inflated ChaseItemView
 * and that view's edit marker, stored in the view tag for reuse.
 */
package com.zalnera.androidtv.model.usercenter.chase;

import android.widget.ImageView;

import com.zalnera.androidtv.base.BaseModel;
import com.zalnera.androidtv.view.usercenter.chase.ChaseItemView;
import com.ixraren.common.data.db.chase.ChaseEntry;

public final class ChaseViewHolder extends BaseModel {

    /**
     * data
     */
    public ChaseEntry data;

    /**
     * item view
     */
    public ChaseItemView itemView;

    /**
     * edit state view
     */
    public ImageView editView;
}
