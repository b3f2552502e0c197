/*
 * Holds the parsed detail of one video and decides which playable entries it offers. A non-empty
 * playlink list takes priority. Otherwise entries come from the first site that has a non-empty
 * episode list. loadSiteEpisodes switches sources by clearing every site's episodes and fetching
 * the chosen site through EpisodeListParser, using infoId. resolveEpisodeId then picks an entry id
 * from whatever getEpisodes yields.
 */
package com.ixraren.common.data.vod.detail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VodDetail implements Serializable {

    private String vid;
    private String title;
    private int type;
    private int videoType;
    private boolean vip;
    private int cataId;
    private String catalog;
    private String director;
    private String actors;
    private String year;
    private String area;
    private String imgUrl;
    private String slotUrl;
    private int state;
    private int totalState;
    private String note;
    private String mark;
    private int duration;
    private int durationSecond;
    private String content;
    private String vsTitle;
    private int vsValue;
    /**
     * Source sites from the virtual element; used for entries only while playlinks is null or
     * empty.
     */
    private List sites;
    private int videoListCount; // 节目数
    private int videoListPageCount; // 页数
    private List playlinks;
    /**
     * Sent as the infoid query value when loadSiteEpisodes fetches a site's list.
     */
    private String infoId;

    public void setVideoListCount(int videoListCount) {
        this.videoListCount = videoListCount;
    }

    public void setPlaylinks(List playlinks) {
        this.playlinks = playlinks;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean hasNoPlaylinks() {
        // Null and empty are treated alike, so an empty video_list still falls back to the sites.
        return playlinks == null || playlinks.size() <= 0;
    }

    /**
     * True when the episodes come from parsed sites (no playlinks), so a source can be picked.
     */
    public boolean hasVirtualSource() {
        return hasNoPlaylinks() && sites != null && sites.size() > 0;
    }

    /**
     * Always returns a new list and never null, so callers can change it without touching the
     * stored lists; the elements themselves are shared.
     */
    public List getEpisodes() {
        List episodes = new ArrayList();
        if (!hasNoPlaylinks()) {
            if (playlinks != null && playlinks.size() > 0) {
                for (Iterator iter = playlinks.iterator(); iter.hasNext();) {
                    // Elements are cast to Playlink, so playlinks must hold only Playlink objects
                    // or a ClassCastException is thrown.
                    Playlink playlink = (Playlink) iter.next();
                    episodes.add(playlink);
                }
            }
        } else {
            if (sites != null && sites.size() > 0) {
                for (Iterator it = sites.iterator(); it.hasNext();) {
                    Site site = (Site) it.next();
                    if (site != null) {
                        List eps = site.getEpisodes();
                        if (eps != null && eps.size() > 0) {
                            for (Iterator iter = eps.iterator(); iter.hasNext();) {
                                Episode episode = (Episode) iter.next();
                                episodes.add(episode);
                            }
                            // Stops at the first site whose list is non-empty. For example, sites
                            // A (empty), B (3 episodes) and C (5) yield B's 3 episodes. Null sites
                            // and null lists are skipped.
                            break;
                        }
                    }
                }
            }
        }
        return episodes;
    }

    public void setVideoListPageCount(int videoListPageCount) {
        this.videoListPageCount = videoListPageCount;
    }

    /**
     * Clears every site's episodes, including the target's, before fetching, so afterwards at most
     * the chosen site has a list. If no siteId matches, all lists stay null. If several sites
     * match, the last one wins. sites must be non-null, and sid must be non-null whenever sites is
     * non-empty.
     */
    public void loadSiteEpisodes(String sid) {
        Site targetSite = null;
        for (Iterator it = sites.iterator(); it.hasNext();) {
            Site site = (Site) it.next();
            site.setEpisodes(null);
            if (sid.equals(site.getSiteId())) {
                targetSite = site;
            }
        }

        if (targetSite != null) {
            targetSite
                    .setEpisodes((List) new EpisodeListParser(sid).requestSync(
                            infoId, String.valueOf(targetSite.getTotal())));
        }
    }

    public void setSites(List sites) {
        this.sites = sites;
    }

    /**
     * Returns null when playlinks are present, when there are no sites, or when no site has
     * episodes. It checks the first site, then scans all sites in order. After loadSiteEpisodes,
     * only the reloaded site can qualify.
     */
    public Site getFirstSiteWithEpisodes() {
        if (hasNoPlaylinks()) {
            if (sites != null && sites.size() > 0) {
                Site first = (Site) sites.get(0);
                List episodes = first.getEpisodes();
                if (episodes != null && episodes.size() > 0) {
                    return first;
                } else {
                    for (Iterator it = sites.iterator(); it.hasNext();) {
                        Site site = (Site) it.next();
                        if (site != null) {
                            List eps = site.getEpisodes();
                            if (eps != null && eps.size() > 0) {
                                return site;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns vid when it equals the getId of an entry from getEpisodes. Otherwise it returns the
     * first entry's id, or null when there are no entries. For example, with entries 11 and 12, a
     * vid of "12" gives "12", while "99" or null gives "11".
     */
    public String resolveEpisodeId(String vid) {

        String targetId = null;
        List targetList = getEpisodes();
        if (targetList != null && targetList.size() > 0) {
            if (vid != null) {
                // 查找vid
                boolean findVid = false;
                for (Iterator it = targetList.iterator(); it.hasNext();) {
                    if (vid.equals(((VideoItem) it.next()).getId())) {
                        findVid = true;
                        break;
                    }
                }
                if (findVid) {
                    targetId = vid;
                } else {
                    targetId = ((VideoItem) targetList.get(0)).getId();
                }
            } else {
                targetId = ((VideoItem) targetList.get(0)).getId();
            }
        }

        return targetId;
    }

    public void setCataId(int cataId) {
        this.cataId = cataId;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public int getCataId() {
        return cataId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public int getType() {
        return type;
    }

    public void setTotalState(int totalState) {
        this.totalState = totalState;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationSecond(int durationSecond) {
        this.durationSecond = durationSecond;
    }

    public boolean isVip() {
        return vip;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDirector() {
        return director;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setVsValue(int vsValue) {
        this.vsValue = vsValue;
    }

    public String getActors() {
        return actors;
    }

    public void setSlotUrl(String slotUrl) {
        this.slotUrl = slotUrl;
    }

    public String getYear() {
        return year;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getArea() {
        return area;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSlotUrl() {
        return slotUrl;
    }

    public void setVsTitle(String vsTitle) {
        this.vsTitle = vsTitle;
    }

    public String getMark() {
        return mark;
    }

    public int getDuration() {
        return duration;
    }

    public String getContent() {
        return content;
    }

    public String getVsTitle() {
        return vsTitle;
    }

    public int getVsValue() {
        return vsValue;
    }

    @Override
    public String toString() {
        // Prints only the sites; the other fields are left out.
        return "VodDetailObj [siteObjs=" + sites + "]";
    }

    public List getSites() {
        return sites;
    }
}
