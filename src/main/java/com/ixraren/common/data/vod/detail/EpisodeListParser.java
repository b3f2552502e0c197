/*
 * Fetches and parses the episode list of one site. buildUrl puts an info id, a page size and the
 * target site id into the query. onStartElement turns each episode element seen while the latest
 * siteid equals the target into an Episode and appends it to the result list. All data comes from
 * attributes, so onEndElement does nothing.
 */
package com.ixraren.common.data.vod.detail;

import com.ixraren.common.data.XmlParser;
import com.ixraren.common.data.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class EpisodeListParser extends XmlParser {

    private String currentSiteId;
    private Episode currentEpisode;

    private List episodes;

    private String targetSiteId;

    /**
     * Leaves targetSiteId null; call setTargetSiteId before parsing, because onStartElement calls
     * equals on it.
     */
    public EpisodeListParser() {
    }

    public EpisodeListParser(String targetSiteId) {
        super();
        this.targetSiteId = targetSiteId;
        episodes = null;
    }

    public void setTargetSiteId(String targetSiteId) {
        this.targetSiteId = targetSiteId;
    }

    @Override
    protected void onStartElement(String name, Object result, Attributes attrs) {
        List episodes = (List) result;
        if ("site".endsWith(name)) {
            currentSiteId = attrs.getValue("siteid");
        } else if ("episode".equals(name)) {
            // currentSiteId holds the last siteid seen, so an episode before any site start tag
            // compares against null and is skipped.
            if (targetSiteId.equals(currentSiteId)) {
                currentEpisode = new Episode();
                currentEpisode.setVid(attrs.getValue("vid"));
                currentEpisode.setTitle(attrs
                        .getValue("title"));
                currentEpisode.setUrl(attrs.getValue("url"));
                currentEpisode
                        .setExtId(attrs.getValue("extid"));
                episodes.add(currentEpisode);
                currentEpisode = null;
            }
        }
    }

    @Override
    protected void onEndElement(String name, String currentString, Object result) {
    }

    @Override
    protected Object createResult() {
        // One list is reused per parser instance, so a later request on the same parser clears the
        // list that an earlier request returned.
        if (episodes == null) {
            episodes = new ArrayList();
        } else {
            episodes.clear();
        }
        return episodes;
    }

    @Override
    protected String buildUrl(Object... args) {
        // args[0] fills infoid and args[1] fills pagesize; nowpage is fixed at 1, so only the
        // first page is requested.
        return String
                .format("%sgetvchannel?infoid=%s&pagesize=%s&nowpage=1&platform=%s&siteid=%s&userLevel=%s",
                        "http://epg.api.vodservice.example/", args[0], args[1],
                        "atv", targetSiteId, AppConfig.userLevel);
    }
}
