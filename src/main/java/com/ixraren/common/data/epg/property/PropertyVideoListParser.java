/*
 * Builds a PropertyVideoList from element start and end events. Starts create the objects: a
 * SportsItemInfo per v, a PropertyGroup per top-level p with a PropertyItem per item, and a
 * PropertyOption per prop. Ends fill video fields from element text and attach the current props
 * list to the current video. They also add finished videos and groups to lists that go into the
 * result when vlist closes. All this state lives in fields, so one instance follows one document
 * at a time.
 */
package com.ixraren.common.data.epg.property;

import com.ixraren.common.data.XmlParser;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * 属性影片列表加载器.
 * 
 */
public final class PropertyVideoListParser extends XmlParser {

    private ArrayList pages;
    private ArrayList videos;
    private ArrayList currentItems;
    private PropertyGroup currentPage;
    private SportsItemInfo currentVideo;
    /**
     * Name of the previous start or end element; a p start that comes right after an item start
     * counts as nested, not as a new group.
     */
    private String lastTag = "";

    private ArrayList props;
    private PropertyItem currentItem;
    /**
     * True inside a p that follows an item; item starts are ignored until the next p end clears
     * it.
     */
    private boolean inItem = false;

    @Override
    protected void onStartElement(String localName, Object currentResult, Attributes attributes) {
        if ("v".equals(localName)) {
            currentVideo = new SportsItemInfo();

        } else if ("page".equals(localName)) {
            // A page start replaces both lists, so entries gathered under an earlier page element
            // are not what vlist later stores.
            videos = new ArrayList();
            pages = new ArrayList();
        } else if ("props".equals(localName)) {
            props = new ArrayList();
        } else if ("prop".equals(localName)) {
            PropertyOption option = new PropertyOption();
            option.typeId = ParseUtil.parseInt(attributes.getValue("typeid"));
            option.title = attributes.getValue("title");
            props.add(option);
            
        } else if ("p".equals(localName)) {
            // The nested p returns early, so lastTag keeps the value item and no group is created.
            if ("item".equals(lastTag) && "p".equals(localName)) {
                inItem = true;
                return;
            } else {
                currentPage = new PropertyGroup();
                currentItems = new ArrayList();
                currentPage.id = ParseUtil.parseInt(attributes.getValue("id"));
                currentPage.title = attributes.getValue("title");
                currentPage.items = currentItems;
            }
        } else if ("item".equals(localName) && !inItem) {
            currentItem = new PropertyItem();
            currentItem.id = ParseUtil.parseInt(attributes.getValue("id"));
            currentItem.title = attributes.getValue("title");
            currentItems.add(currentItem);
            currentItem = null;
            
        }
        lastTag = localName;
    }

    @Override
    protected void onEndElement(String localName, String content, Object result) {
        PropertyVideoList videoList = (PropertyVideoList) result;
        if ("count".equals(localName)) {
            videoList.count = ParseUtil.parseInt(content);

        } else if ("page_count".equals(localName)) {
            videoList.pageCount = ParseUtil.parseInt(content);

        } else if ("vid".equals(localName)) {
            currentVideo.vid = ParseUtil.parseInt(content);

        } else if ("catalog".equals(localName)) {
            currentVideo.catalog = content;

        } else if ("vt".equals(localName)) {
            currentVideo.videoType2 = ParseUtil.parseInt(content);

        } else if ("title".equals(localName)) {
            currentVideo.title = content;

        } else if ("imgurl".equals(localName)) {
            currentVideo.imgUrl = content;

        } else if ("sloturl".equals(localName)) {
            currentVideo.slotUrl = content;

        } else if ("vip".equals(localName)) {
            currentVideo.vip = ParseUtil.parseInt(content) != 0;
        } else if ("props".equals(localName)) {
            // The video receives the props list object itself, which stays shared until the next
            // props start creates a new one.
            currentVideo.properties = props;
            
        } else if ("v".equals(localName)) {
            videos.add(currentVideo);
            currentVideo = null;
            
        } else if ("p".equals(localName)) {
            inItem = false;
            // The first p end after a group start stores the group and clears it, so a later p end
            // finds null and adds nothing.
            if (currentPage != null) {
                pages.add(currentPage);
            }
            currentPage = null;

        } else if ("vlist".equals(localName)) {
            videoList.videos = videos;
            videoList.pages = pages;
        }
        lastTag = localName;
    }

    @Override
    protected Object createResult() {
        return new PropertyVideoList();
    }

    @Override
    protected String buildUrl(Object... parameters) {
        // parameters needs at least four values, type, c, s and property; type uses %d, so it must
        // be an Integer or another integral type.
        return String.format(
                "%slist.api?auth=%s&appver=%s&canal=%s&platform=%s&virtual=%s&"
                + "type=%d&c=%s&s=%s&showproperty=1&property=%s&userLevel=%s",
                "http://epg.api.example/", "1", AppConfig.appVersion, AppConfig.canal, "atv", AppConfig.virtual,
                parameters[0], parameters[1], parameters[2], parameters[3], AppConfig.userLevel );
    }
}
