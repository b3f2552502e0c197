/*
 * Common base of Episode and Playlink, told apart by isEpisode.
 */
package com.ixraren.common.data.vod.detail;

public abstract class VideoItem {

    public abstract boolean isEpisode();

    public abstract String getId();

    public abstract String getTitle();

}
