/*
 * Serializable play link entry that VodDetailParser builds from playlink2 attributes. isEpisode
 * returns false so a VideoItem list can tell it from Episode, and getId returns the id attribute.
 */
package com.ixraren.common.data.vod.detail;

import java.io.Serializable;

public final class Playlink extends VideoItem implements Serializable {

    private String id;
    private String title;
    private String slotUrl;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSlotUrl(String slotUrl) {
        this.slotUrl = slotUrl;
    }

    @Override
    public boolean isEpisode() {
        return false;
    }

    @Override
    public String getId() {
        return id;
    }
}
