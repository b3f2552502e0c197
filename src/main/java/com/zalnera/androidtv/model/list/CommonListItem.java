/*
 * Wraps one video item with a lazily inflated ListItemView; createView must run before bindItem or
 * release, which use the view without a null check.
 */
package com.zalnera.androidtv.model.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseModel;
import com.zalnera.androidtv.view.list.ListItemView;
import com.ixraren.common.data.epg.video.VideoItem;

public final class CommonListItem extends BaseModel {

    private ListItemView view;

    public VideoItem item;

    /**
     * Inflates once; later calls return the same view whatever Context is passed.
     */
    public View createView(Context context) {
        if (view == null) {
            view = (ListItemView) LayoutInflater.from(context).inflate(R.layout.list_item_common, null);
        }
        return view;
    }

    public void release() {
        view.destroy();
    }

    public void bindItem(VideoItem item) {
        this.item = item;
        view.initView(item);
    }
}
