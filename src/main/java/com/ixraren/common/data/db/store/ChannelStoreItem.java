/*
 * A video entry as stored locally, with its row id and creation time.
 */
package com.ixraren.common.data.db.store;

import com.ixraren.common.data.epg.video.VideoItem;

public final class ChannelStoreItem extends VideoItem {
    public int rowId;
    public long createTime;
}
