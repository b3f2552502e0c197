/*
 * Builds a VideoListResult from element events: a v start creates a VideoItem, end events copy
 * element text into that item or into the totals, and a v end appends the item to the result. The
 * vt and vip flags take no part in parsing; they only add query parameters when buildUrl runs.
 */
package com.ixraren.common.data.epg.video;

import com.ixraren.common.data.XmlParser;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * 用于加载影片列表的数据加载器.<br>
 * 参数依次是：<br>
 * <center>type c s tag order</center>
 * 
 */
public final class VideoListParser extends XmlParser {

    private VideoItem currentVideo;
    private boolean vip;
    private boolean vt;

    @Override
    protected void onStartElement(String localName, Object currentResult, Attributes attributes) {
        if ("v".equals(localName)) {
            currentVideo = new VideoItem();
        }
    }

    @Override
    protected void onEndElement(String localName, String content, Object result) {
        VideoListResult videoList = (VideoListResult) result;
        if ("count".equals(localName)) {
            videoList.count = ParseUtil.parseInt(content);

        } else if ("page_count".equals(localName)) {
            videoList.pageCount = ParseUtil.parseInt(content);

        } else if ("countInPage".equals(localName)) {
            // The list is created at the first countInPage, with its value as the capacity, and a
            // later countInPage leaves it alone. The response must carry countInPage before any v
            // closes, since the v end appends to this list.
            if (videoList.items == null) {
                videoList.items = new ArrayList(ParseUtil.parseInt(content));
            }

        } else if ("vid".equals(localName)) {
            currentVideo.vid = ParseUtil.parseInt(content);

        } else if ("title".equals(localName)) {
            currentVideo.title = content;

        } else if ("imgurl".equals(localName)) {
            currentVideo.imgUrl = content;

        } else if ("sloturl".equals(localName)) {
            currentVideo.slotUrl = content;

        } else if ("vsTitle".equals(localName)) {
            currentVideo.vsTitle = content;

        } else if ("vsValue".equals(localName)) {
            currentVideo.vsValue = ParseUtil.parseInt(content);

        } else if ("vt".equals(localName)) {
            // The vt element's text goes to videoType and has nothing to do with the vt field that
            // drives buildUrl.
            currentVideo.videoType = ParseUtil.parseInt(content);

        } else if ("type".equals(localName)) {
            currentVideo.type = ParseUtil.parseInt(content);

        } else if ("vip".equals(localName)) {
            currentVideo.vip = ParseUtil.parseInt(content) != 0;

        } else if ("v".equals(localName)) {
            videoList.items.add(currentVideo);
            currentVideo = null;
        }
    }

    /**
     * Read only in buildUrl, so it must be set before the URL is built.
     */
    public void setVt(boolean vt) {
        this.vt = vt;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    protected Object createResult() {
        return new VideoListResult();
    }

    @Override
    protected String buildUrl(Object... parameters) {
        // parameters needs at least five entries, each inserted with %s.
        String url = String.format(
                "%slist.api?auth=%s&appver=%s&canal=%s&platform=%s&virtual=%s"
                + "&type=%s&c=%s&s=%s&tag=%s&order=%s&contype=0&coverPre=sp423&userLevel=%s",
                "http://epg.api.example/", "1", AppConfig.appVersion, AppConfig.canal, "atv", AppConfig.virtual,
                parameters[0], parameters[1], parameters[2], parameters[3], parameters[4], AppConfig.userLevel);

        // With both flags set, the URL ends in &vt=21&vip=1, in that order.
        if (vt) {
            url += "&vt=21";
        }

        if (vip) {
            url += "&vip=1";
        }
        return url;
    }

}
