/*
 * Wraps a live sports match Section as a widget. createView inflates and caches one metro item
 * view. Focus changes show or hide that view's progress bar while the match is playing, and init
 * starts playback of the match's stream channel. createView must run before onFocusChanged or
 * init, because both read the cached view. liveMatch must be set before init.
 */
package com.zalnera.androidtv.model.sports.livecenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.view.sports.livecenter.SportsLiveCenterMetroItemView;
import com.ixraren.common.data.util.ParseUtil;
import com.ixraren.common.data.schedule.Section;
import com.ixraren.common.data.schedule.Stream;

public final class SportsLiveCenterItem extends BaseWidget {

    /**
     * live match section
     */
    public Section liveMatch;

    /**
     * item view
     */
    private SportsLiveCenterMetroItemView itemView;

    /**
     * create a instance
     */
    public SportsLiveCenterItem() {
        widthRatio = 1.0;
        heightRatio = 0.65;
    }

    @Override
    public final View createView(Context context) {
        // The view is inflated only on the first call, and later calls return the same instance,
        // so this widget owns exactly one view, bound to it through initView.
        if (itemView == null) {
            itemView = (SportsLiveCenterMetroItemView) LayoutInflater.from(context).inflate(
                    R.layout.sports_livecenter_item, null);
            itemView.initView(this);
        }
        return itemView;
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        // Gaining focus shows the bar only for a playing match, while losing focus always hides
        // it, so no bar stays visible after focus leaves.
        if (hasFocus) {
            if (itemView.isPlaying()) {
                itemView.showProgressBar();
            }
        } else {
            itemView.hideProgressBar();
        }
    }

    /**
     * go to play activity
     */
    @Override
    public final void init(Context context) {
        // A match that is not yet playing does nothing on init.
        Stream stream = liveMatch.stream;
        String title = itemView.getTitle(liveMatch);
        // live match is start
        if (itemView.isPlaying()) {
            AppNavigation.playVideoWithVip(context, ParseUtil.parseInt(stream.channelId), stream.channelId,
                    null, stream.isPay, title);
        }
    }

}
