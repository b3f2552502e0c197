/*
 * One channel_chase row: the VideoItem fields plus the row id, ctime, play index and update index.
 */
package com.ixraren.common.data.db.chase;

import com.ixraren.common.data.epg.video.VideoItem;

public final class ChaseEntry extends VideoItem {
    public int id;
    public long ctime;
    public int playIndex;
    public String updateIndex;
}
