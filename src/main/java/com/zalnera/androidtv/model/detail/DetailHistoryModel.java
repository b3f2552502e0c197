/*
 * Detail control that shows the user's resume point for the current video and starts playback when
 * pressed. refresh reads history through DetailDataManager to show or hide the tip. A PLAY press
 * reads history through this class's own factory, keyed by the static
 * ChannelDetailActivity.channelId, to choose the episode. Focus changes toggle the marquee, and
 * refresh copies the focus state into the params.
 */
package com.zalnera.androidtv.model.detail;

import android.content.Context;

import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.util.AppNavigation;
import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;

public final class DetailHistoryModel extends DetailBaseModel {

    private boolean marqueeable;
    private VodHistoryFactory historyFactory;

    public DetailHistoryModel(Context context, DetailParams params) {
        super(context, params);
        this.historyFactory = new VodHistoryFactory(context);
    }

    @Override
    public final void refresh() {
        super.refresh();

        if (detailControlView == null) {
            createView(context);
        }

        // Creates the shared factories that findHistory needs.
        DetailDataManager.getInstance(context);
        HistoryChannelInfo historyChannelInfo = DetailDataManager.findHistory(detailParams.itemInfo.getVid());
        if (historyChannelInfo != null && detailParams != null) {
            String playHistory = AppNavigation.buildHistorySubtitle(context, historyChannelInfo.subtitle, historyChannelInfo.playPosition);
            // Copies the focus state recorded by onFocusChanged.
            detailParams.visible = marqueeable;
            detailControlView.setTextTip(playHistory);
        } else {
            detailControlView.hideTip();
        }
    }

    @Override
    protected final void handleAction(Context context, DetailParams params) {
        switch (params.actionType) {
            case PLAY:
                String channelId = String.valueOf(ChannelDetailActivity.channelId);

                // 获取剧集id参数，优先读取播放历史记录
                HistoryChannelInfo channelInfo = historyFactory.findByChannelId(channelId);

                String videoId = null;

                // With a history record, its stored vid is passed on so playback resumes that
                // episode; without one, null is passed.
                if (channelInfo != null) {
                    videoId = params.itemInfo.resolveEpisodeId(String.valueOf(channelInfo.vid));
                } else {
                    videoId = params.itemInfo.resolveEpisodeId((String)null);
                }

                AppNavigation.playVideo(context, ChannelDetailActivity.channelId,  videoId, params.itemInfo.getFirstSiteWithEpisodes(), params.itemInfo);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        // Kept so that refresh can copy it into detailParams.visible.
        marqueeable = hasFocus;
        if (hasFocus) {
            detailControlView.setMarqueeable(true);
        } else {
            detailControlView.setMarqueeable(false);
        }
    }
}
