/*
 * One channel_history row built on VideoItem, where id mirrors _id. toString also prints inherited
 * fields such as vip, videoType, type, vsTitle and vsValue, which writeRow does not store.
 */
package com.ixraren.common.data.db.history;

import com.ixraren.common.data.epg.video.VideoItem;

public final class HistoryChannelInfo extends VideoItem {
    public long channelId;
    public long ctime;
    public long playPosition;
    public String siteId;
    public String subtitle;
    public long id;

    @Override
    public final String toString() {
        return "HistoryChannelInfo [id=" + this.id + ", channelid=" + this.channelId + ", subtitle=" + this.subtitle + ", siteid=" + this.siteId + ", playposition=" + this.playPosition + ", ctime=" + this.ctime + ", vid=" + this.vid + ", title=" + this.title + ", imgurl=" + this.imgUrl + ", sloturl=" + this.slotUrl + ", isVip=" + this.vip + ", vt=" + this.videoType + ", type=" + this.type + ", vsTitle=" + this.vsTitle + ", vsValue=" + this.vsValue + "]";
    }
}
