/*
 * Wraps one video search result with a lazily inflated SearchItemView; createView must come first,
 * since bindItem and release use the view without a null check.
 */
package com.zalnera.androidtv.model.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseModel;
import com.zalnera.androidtv.view.search.SearchItemView;
import com.ixraren.common.data.epg.video.VideoItem;

public final class SearchItem extends BaseModel {

    private SearchItemView view;

    public VideoItem item;

    /**
     * Inflates once and returns the cached view on later calls.
     */
    public View createView(Context context) {
        if (view == null) {
            view = (SearchItemView) LayoutInflater.from(context).inflate(R.layout.search_item_common, null);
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
