/*
 * An episode tile 1.0 wide by 0.6 high: bindData stores the episode and its detail, createView
 * fills the view from the episode once, and init starts playback through AppNavigation.
 */
package com.zalnera.androidtv.model.sports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.view.detail.SelectItemView;
import com.zalnera.androidtv.view.sports.SportsSelectNotNumberMasterView;
import com.ixraren.common.data.vod.detail.VideoItem;
import com.ixraren.common.data.vod.detail.VodDetail;

public final class SportsSelectItem extends BaseWidget {
    private SelectItemView view;
    private VideoItem data;
    private VodDetail detail;

    {
        widthRatio = 1.0;
        heightRatio = 0.6;
    }

    @Override
    public View createView(Context context) {
        if (view == null) {
            view = (SelectItemView) LayoutInflater.from(context).inflate(R.layout.select_item, null);
            // The view is filled only on first inflation, so bindData must run before createView.
            view.fillViewData(null, data);
        }
        return view;
    }

    public void bindData(VideoItem data, VodDetail detail) {
        this.data = data;
        this.detail = detail;
    }

    @Override
    public void init(Context context) {
        // The channel id is read from a static field on SportsSelectNotNumberMasterView, so every
        // tile uses whatever value that field holds when it is activated.
        AppNavigation.playVideoWithVip(context, SportsSelectNotNumberMasterView.channelId, data.getId(), detail.getFirstSiteWithEpisodes(),
                detail.isVip(), null);
    }

}
