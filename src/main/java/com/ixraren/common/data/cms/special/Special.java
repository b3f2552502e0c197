/*
 * Holds one topic's detail as filled by SpecialParser, which sets each field from the data object;
 * only the background image and the video list are read back through getters.
 */
package com.ixraren.common.data.cms.special;

import java.util.List;

/**
 * 专题.
 * 
 */
public final class Special {

    private int id;
    private String title;
    private String coverImg;
    private String bgImage;
    /**
     * Stays null until setVideos is called, which SpecialParser does only when the response
     * carries a videos array.
     */
    private List<SpecialVideo> videos;

    public String getBgImage() {
        return bgImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setVideos(List<SpecialVideo> videos) {
        this.videos = videos;
    }

    public List<SpecialVideo> getVideos() {
        return this.videos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
}
