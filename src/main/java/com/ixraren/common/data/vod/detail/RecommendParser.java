/*
 * Parses recommendations into a RecommendResult. An items start tag opens a new list and each item
 * start tag opens a fresh item. Closing tags fill that item from id, title and coverPic text,
 * append it when item closes, and store the list in the result when items closes. The item type
 * comes from the epg.video package and has public fields.
 */
package com.ixraren.common.data.vod.detail;

import com.ixraren.common.data.XmlParser;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.ParseUtil;
import com.ixraren.common.data.epg.video.VideoItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class RecommendParser extends XmlParser {

    private VideoItem currentItem;

    private ArrayList items;

    @Override
    protected void onStartElement(String name, Object result, Attributes attrs) {
        if ("items".equals(name)) {
            items = new ArrayList();
        }else if("item".equals(name))
        {
            currentItem = new VideoItem();
        }
    }

    @Override
    protected void onEndElement(String name, String currentString, Object result) {
        RecommendResult recommend = (RecommendResult) result;

        if ("id".equals(name)) {
            // id, title and coverPic write into the item opened by the latest item start tag; id
            // is turned into an int by ParseUtil.parseInt.
            currentItem.vid = ParseUtil.parseInt(currentString);
        } else if ("title".equals(name)) {
            currentItem.title = currentString;
        } else if ("coverPic".equals(name)) {
            // coverPic text is treated as a path and prefixed with the image host.
            currentItem.imgUrl = "http://img24.vodimages.example/" + currentString;
        } else if ("item".equals(name)) {
            items.add(currentItem);
        } else if ("items".equals(name)) {
            // Without an items element, the result's list stays null.
            recommend.setItems(items);
        }

    }

    @Override
    protected Object createResult() {
        return new RecommendResult();
    }

    @Override
    protected String buildUrl(Object... args) {
        // Only args[0], the video id, varies per call; the other query values are fixed or read
        // from AppConfig.
        return String
                .format("http://recommend.vodservice.example/api/1.0/recommend?" +
                                "video=%s&canal=%s&appver=%s&num=4&src=34&caller=detail_page&" +
                                "includePay=0&contype=0&coolUser=0&showVirtualChannel=%s&userLevel=%s",
                        args[0], AppConfig.channel, AppConfig.appVersion,AppConfig.showVirtual,AppConfig.userLevel);
    }
}
