/*
 * Serializable episode record with four string fields that the parsers fill from episode element
 * attributes. getId returns vid and isEpisode always returns true, so a mixed VideoItem list can
 * tell episodes apart from Playlink entries.
 */
package com.ixraren.common.data.vod.detail;

import java.io.Serializable;

public final class Episode extends VideoItem implements Serializable {

    private String vid;
    private String title;
    private String url;
    private String extId;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    @Override
    public String toString() {
        return "EpisodeObj [vid=" + vid + ", title=" + title + ", url=" + url
                + ", extId=" + extId + "]";
    }

    @Override
    public boolean isEpisode() {
        return true;
    }

    /**
     * Same value as getVid; VodDetail.resolveEpisodeId matches a requested vid against this.
     */
    @Override
    public String getId() {
        return vid;
    }
}
