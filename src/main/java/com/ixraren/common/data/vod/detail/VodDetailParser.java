/*
 * Parses a video detail response into a VodDetail. Scalar fields are copied from element text as
 * each element closes. playlink2, site and episode entries are built from start-tag attributes
 * into lists kept in parser fields. The playlink list is attached when video_list closes, and the
 * site list when virtual closes. doRequest then reloads the first site whose declared total
 * exceeds the episodes received.
 */
package com.ixraren.common.data.vod.detail;

import com.ixraren.common.data.XmlParser;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.ParseUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;

public final class VodDetailParser extends XmlParser {

    private VodDetail detail;

    /**
     * These lists live in parser fields between callbacks, so each is only valid between its
     * opening and closing container tags.
     */
    private List sites;
    private Site currentSite;

    private Playlink playlink;
    private List playlinks;
    /**
     * The list of the site being parsed; it is the same object stored in currentSite, so appending
     * here fills that site directly.
     */
    private List episodes;
    private Episode currentEpisode;

    @Override
    protected void onStartElement(String name, Object result, Attributes attrs) {
        if ("video_list".equals(name)) {
            // A new list for each video_list, so playlinks from an earlier request are not carried
            // over.
            playlinks = new ArrayList();
        } else if ("playlink2".equals(name)) {
            String title = attrs.getValue("title");
            playlink = new Playlink();
            playlink.setId(attrs.getValue("id"));
            playlink.setTitle(title);
            // The Playlink is only appended when playlink2 closes, in onEndElement.
            playlink.setSlotUrl(attrs.getValue("sloturl"));
        } else if ("virtual".equals(name)) {
            sites = new ArrayList();
        } else if ("site".endsWith(name)) {
            currentSite = new Site();
            sites.add(currentSite);
            currentSite.setTitle(attrs.getValue("title"));
            currentSite.setSiteId(attrs.getValue("siteid"));
            // total is compared against the parsed episode count in doRequest.
            currentSite.setTotal(ParseUtil.parseInt(
                    attrs.getValue("total")));
            episodes = new ArrayList();
            currentSite.setEpisodes(episodes);
        } else if ("episode".equals(name)) {
            currentEpisode = new Episode();
            currentEpisode.setVid(attrs.getValue("vid"));
            currentEpisode
                    .setTitle(attrs.getValue("title"));
            currentEpisode.setUrl(attrs.getValue("url"));
            currentEpisode
                    .setExtId(attrs.getValue("extid"));
            // 保存入集数列表
            episodes.add(currentEpisode);
            currentEpisode = null;
        }
    }

    @Override
    protected void onEndElement(String name, String currentString, Object result) {
        VodDetail detail = (VodDetail) result;
        if ("vid".equals(name)) {
            detail.setVid(currentString);
        } else if ("title".equals(name)) {
            detail.setTitle(currentString);
        } else if ("type".equals(name)) {
            detail.setType(ParseUtil.parseInt(currentString));
        } else if ("vt".equals(name)) {
            detail.setVideoType(ParseUtil.parseInt(currentString));
        } else if ("cataId".equals(name)) {
            detail.setCataId(ParseUtil.parseInt(currentString));
        } else if ("catalog".equals(name)) {
            detail.setCatalog(currentString);
        } else if ("director".equals(name)) {
            detail.setDirector(currentString);
        } else if ("act".equals(name)) {
            detail.setActors(currentString);
        } else if ("year".equals(name)) {
            detail.setYear(currentString);
        } else if ("area".equals(name)) {
            detail.setArea(currentString);
        } else if ("imgurl".equals(name)) {
            detail.setImgUrl(currentString);
        } else if ("sloturl".equals(name)) {
            detail.setSlotUrl(currentString);
        } else if ("state".equals(name)) {
            detail.setState(ParseUtil.parseInt(currentString));
        } else if ("total_state".equals(name)) {
            detail.setTotalState(ParseUtil.parseInt(currentString));
        } else if ("note".equals(name)) {
            detail.setNote(currentString);
        } else if ("mark".equals(name)) {
            detail.setMark(currentString);
        } else if ("duration".equals(name)) {
            detail.setDuration(ParseUtil.parseInt(currentString));
        } else if ("durationSecond".equals(name)) {
            detail.setDurationSecond(ParseUtil.parseInt(currentString));
        } else if ("content".equals(name)) {
            detail.setContent(currentString);
        } else if ("vip".equals(name)) {
            // Any nonzero integer means vip; 1 gives true and 0 gives false.
            detail.setVip(ParseUtil.parseInt(currentString) != 0);
        } else if ("vsValue".equals(name)) {
            detail.setVsValue(ParseUtil.parseInt(currentString));
        } else if ("vsTitle".equals(name)) {
            detail.setVsTitle(currentString);
        } else if ("video_list_count".equals(name)) {
            detail.setVideoListCount(ParseUtil.parseInt(currentString));
        } else if ("video_list_page_count".equals(name)) {
            detail.setVideoListPageCount(ParseUtil.parseInt(currentString));
        } else if ("infoId".equals(name)) {
            detail.setInfoId(currentString);
        } else if ("playlink2".equals(name)) {
            playlinks.add(playlink);
            playlink = null;
        } else if ("video_list".equals(name)) {
            // The detail only sees the list once video_list closes; without that element,
            // playlinks stays null and the sites are used.
            detail.setPlaylinks(playlinks);
        } else if ("virtual".equals(name)) {
            // The same holds for sites: without a virtual element they stay null, and
            // hasVirtualSource is false.
            detail.setSites(sites);
        }
    }

    @Override
    protected Object createResult() {
        // A new VodDetail per request; the detail field only keeps a reference to the latest one.
        detail = new VodDetail();
        return detail;
    }

    @Override
    protected String buildUrl(Object... args) {
        // Only the video id in args[0] varies; ver, platform and auth are fixed, while userLevel
        // and virtual come from AppConfig.
        return String
                .format("%sdetail.api?ver=%s&userLevel=%s&platform=%s&vid=%s&auth=%s&virtual=%s",
                        "http://epg.api.vodservice.example/", "3", AppConfig.userLevel,
                        "atv", args[0], "1", AppConfig.showVirtual);
    }

    /**
     * Runs the base request, then reloads at most one site so that a truncated episode list is
     * replaced by a full fetch.
     */
    @Override
    protected Object doRequest(Object[] args) {
        VodDetail detail = (VodDetail) super.doRequest(args);
        if (detail != null) {
            List sites = detail.getSites();
            if (sites != null && sites.size() > 0) {
                for (Iterator it = sites.iterator(); it.hasNext();) {
                    Site site = (Site) it.next();
                    // Sites with null or empty lists are skipped. For example, a total of 30 with
                    // 20 parsed episodes triggers a reload with pagesize 30. Because
                    // loadSiteEpisodes clears every site, sites that had complete lists lose them
                    // too.
                    if (site.getEpisodes() != null
                            && site.getEpisodes().size() > 0
                            && site.getTotal() > site.getEpisodes().size()) {
                        detail.loadSiteEpisodes(site.getSiteId());
                        // Only the first short site is reloaded.
                        break;
                    }
                }
            }
        }
        return detail;
    }

}
