/*
 * Serializable group of episodes from one source site: title, siteId, a declared total and the
 * episode list. The list can be shorter than total. VodDetailParser.doRequest compares the two and
 * has VodDetail.loadSiteEpisodes refetch that site, which clears the other sites' lists.
 */
package com.ixraren.common.data.vod.detail;

import java.io.Serializable;
import java.util.List;

public final class Site implements Serializable {

    private String title;
    private String siteId;
    /**
     * Declared count from the total attribute; loadSiteEpisodes sends it as the page size.
     */
    private int total;
    private List episodes;

    public String getTitle() {
        return title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEpisodes(List episodes) {
        this.episodes = episodes;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getTotal() {
        return total;
    }

    public List getEpisodes() {
        return episodes;
    }

    @Override
    public String toString() {
        return "SiteObj [title=" + title + ", siteId=" + siteId + ", total="
                + total + ", episList=" + episodes + "]";
    }
}
