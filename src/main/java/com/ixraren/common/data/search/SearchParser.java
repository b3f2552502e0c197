/*
 * Builds a SearchResult the same way the list parsers do: a v start creates a VideoItem, end
 * elements copy their text into it or into the counts, and a v end appends it to items. Unlike
 * VideoListParser, it reads no vt element, so videoType stays 0.
 */
package com.ixraren.common.data.search;

import android.net.Uri;

import com.ixraren.common.data.XmlParser;
import com.ixraren.common.data.epg.video.VideoItem;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * 加载搜索结果的数据加载器，参数依次是：c s k.
 * 
 */
public final class SearchParser extends XmlParser {

    private VideoItem currentVideo;

    @Override
    protected void onStartElement(String localName, Object currentResult, Attributes attributes) {
        if ("v".equals(localName)) {
            currentVideo = new VideoItem();
        }
    }

    @Override
    protected void onEndElement(String localName, String content, Object result) {
        SearchResult searchResult = (SearchResult) result;
        if ("count".equals(localName)) {
            searchResult.count = ParseUtil.parseInt(content);

        } else if ("page_count".equals(localName)) {
            searchResult.pageCount = ParseUtil.parseInt(content);

        } else if ("countInPage".equals(localName)) {
            // items is created only at the first countInPage, with its value as the initial
            // capacity, so that element must come before the first v end.
            if (searchResult.items == null) {
                searchResult.items = new ArrayList(ParseUtil.parseInt(content));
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

        } else if ("type".equals(localName)) {
            currentVideo.type = ParseUtil.parseInt(content);

        } else if ("vip".equals(localName)) {
            // 0 gives false and any other number gives true; for example, 1 gives true.
            currentVideo.vip = ParseUtil.parseInt(content) != 0;

        } else if ("v".equals(localName)) {
            searchResult.items.add(currentVideo);
            currentVideo = null;
        }
    }

    @Override
    protected Object createResult() {
        return new SearchResult();
    }

    /**
     * String.valueOf turns a null keyword into the text null before encoding, and Uri.encode
     * percent-encodes the rest, so a k of a b becomes a%20b.
     */
    @Override
    protected String buildUrl(Object... parameters) {
        // parameters must hold c, s and k in that order, each inserted with %s; k is URL-encoded.
        String url = String.format(
                "%ssearch_smart.api?auth=%s&appver=%s&canal=%s&platform=%s"
                + "&hasvirtual=%s&c=%s&s=%s&k=%s&contenType=0&userLevel=%s",
                "http://so.api.example/", "1", AppConfig.appVersion, AppConfig.canal, "atv", AppConfig.virtual, parameters[0],
                parameters[1], Uri.encode(String.valueOf(parameters[2])), AppConfig.userLevel);

        return url;
    }
}
