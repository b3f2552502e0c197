/*
 * Builds a PlayObject from a play-info XML reply through the SAX-style callbacks of XmlParser.
 * buildUrl first sets the shared AppConfig type and vvid, which PlayObject later appends to play
 * URLs. onStartElement creates the channel, point, file, stream and dt objects from attributes and
 * links them into a tree. onEndElement fills the current Definition from child element text. The
 * current object of each kind lives in a field, and lastTag decides which parent an item tag
 * belongs to; lists are created only once per instance, so reusing an instance appends to the same
 * PlayObject.
 */
package com.ixraren.common.data.play;

import com.ixraren.common.data.XmlParser;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.play.model.Channel;
import com.ixraren.common.data.play.model.Definition;
import com.ixraren.common.data.play.model.FileInfo;
import com.ixraren.common.data.play.model.FileItem;
import com.ixraren.common.data.play.model.PlayObject;
import com.ixraren.common.data.play.model.Point;
import com.ixraren.common.data.play.model.PointItem;
import com.ixraren.common.data.play.model.StreamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xml.sax.Attributes;

public final class PlayXmlParser extends XmlParser {

    /**
     * The last tag seen from the container tags listed at the end of onStartElement; an item tag
     * is attached to point, file or stream according to this value.
     */
    private String lastTag;
    private PlayObject playInfo;

    /**
     * Chooses the type value that buildUrl writes to AppConfig.
     */
    private boolean isVip;

    public PlayXmlParser(boolean isVip) {
        this.isVip = isVip;
    }

    /**
     * The newest object of each kind; later children attach to these, so the reply must open
     * channel before point, file and stream, and those before their items.
     */
    private Channel channel;
    private Point point;
    private List pointItems;
    private PointItem pointItem;
    private FileInfo file;
    private List fileItems;
    private FileItem fileItem;
    private StreamInfo stream;
    private List streamItems;
    private FileItem streamItem;
    private Definition dtItem;

    /**
     * Created on the first dt tag and shared with playInfo; later dt tags append to it.
     */
    private List dtItems;

    @Override
    protected final void onStartElement(String tag, Object result, Attributes attr) {
        // The dt branch writes to the playInfo field, not to result. That only works when result is the
        // instance returned by createResult.
        PlayObject playInfo = (PlayObject) result;
        if ("error".equalsIgnoreCase(tag)) {
            playInfo.setError(attr.getValue("code"));
        } else if ("channel".equalsIgnoreCase(tag)) {
            channel = new Channel();
            playInfo.setChannel(channel);
            channel.setId(attr.getValue("id"));
            // Integer.valueOf needs a numeric attribute; a missing or non-numeric dur throws
            // NumberFormatException.
            channel.setDuration(Integer.valueOf(attr.getValue("dur")));
            channel.setVideoType(attr.getValue("vt"));
            channel.setName(attr.getValue("nm"));
        } else if ("point".equalsIgnoreCase(tag)) {
            point = new Point();
            channel.setPoint(point);
        } else if (lastTag != null && "point".equalsIgnoreCase(lastTag) && "item".equalsIgnoreCase(tag)) {
            // The list is made once and set on the first point; it is not reset for a later point.
            if (pointItems == null) {
                pointItems = new ArrayList();
                point.setItems(pointItems);
            }
            pointItem = new PointItem();
            pointItem.setType(attr.getValue("type"));
            pointItem.setTime(Integer.valueOf(attr.getValue("time")));
            pointItem.setTitle(attr.getValue("title"));
            pointItems.add(pointItem);
        } else if ("file".equalsIgnoreCase(tag)) {
            file = new FileInfo();
            // cur is parsed as the index of the current file and must be numeric.
            file.setCurrentIndex(Integer.valueOf(attr.getValue("cur")));
            channel.setFile(file);
        } else if (lastTag != null && "file".equalsIgnoreCase(lastTag) && "item".equalsIgnoreCase(tag)) {
            if (fileItems == null) {
                fileItems = new ArrayList();
                file.setItems(fileItems);
            }
            fileItem = new FileItem();
            fileItem.setBitrate(attr.getValue("bitrate")); // 文件码率
            fileItem.setFileType(Integer.valueOf(attr.getValue("ft"))); // 文件类型
            fileItem.setRid(attr.getValue("rid")); // 播放文件id
            fileItem.setWidth(Integer.valueOf(attr.getValue("width"))); // 文件分辩率宽度
            fileItem.setHeight(Integer.valueOf(attr.getValue("height"))); // 文件分辨率高度
            fileItem.setVip(Integer.valueOf(attr.getValue("vip"))); // 是否VIP文件
            fileItems.add(fileItem);
        } else if ("stream".equalsIgnoreCase(tag)) {
            stream = new StreamInfo();
            stream.delay = attr.getValue("delay");
            stream.interval = attr.getValue("interval");
            // delay and interval stay as text, while cft must parse as an integer.
            stream.cft = Integer.valueOf(attr.getValue("cft"));

            channel.setStream(stream);
        } else if (lastTag != null && "stream".equalsIgnoreCase(lastTag) && "item".equalsIgnoreCase(tag)) {

            if (streamItems == null) {
                streamItems = new ArrayList();
                stream.setItems(streamItems);
            }

            // Stream items reuse FileItem with the same attributes as file items, so PlayObject
            // searches either list the same way.
            streamItem = new FileItem();
            streamItem.setBitrate(attr.getValue("bitrate")); // 文件码率
            streamItem.setFileType(Integer.valueOf(attr.getValue("ft"))); // 文件类型
            streamItem.setRid(attr.getValue("rid")); // 播放文件id
            streamItem.setWidth(Integer.valueOf(attr.getValue("width"))); // 文件分辩率宽度
            streamItem.setHeight(Integer.valueOf(attr.getValue("height"))); // 文件分辨率高度
            streamItem.setVip(Integer.valueOf(attr.getValue("vip"))); // 是否VIP文件
            streamItems.add(streamItem);

        } else if ("dt".equalsIgnoreCase(tag)) {
            if (dtItems == null) {
                dtItems = new ArrayList();
                // Writes to the playInfo field rather than result; see the note above.
                this.playInfo.setDtList(dtItems);
            }
            dtItem = new Definition();
            // ft is optional here; without it formatType stays 0, so this Definition matches file
            // type 0 in getDtItem.
            if (attr.getValue("ft") != null) {
                dtItem.setFormatType(Integer.valueOf(attr.getValue("ft")));
            }
            dtItems.add(dtItem);
        } else if ("img".equalsIgnoreCase(tag)) {

        } else if ("logo".equalsIgnoreCase(tag)) {

        } else if ("logo".equalsIgnoreCase(lastTag) && "url".equalsIgnoreCase(tag)) {

        } else if ("e".equals(tag)) {

        }

        // Only these container tags update lastTag; item and the dt children leave it unchanged,
        // so every child of a dt is seen with lastTag still set to dt.
        if ("file".equalsIgnoreCase(tag) || "channel".equalsIgnoreCase(tag) || "dt".equalsIgnoreCase(tag)
                || "drag".equalsIgnoreCase(tag) || "stream".equalsIgnoreCase(tag) || "point".equalsIgnoreCase(tag)
                || "logo".equalsIgnoreCase(tag) || "drag".equalsIgnoreCase(tag) || "e".equalsIgnoreCase(tag)
                || "rtmp".equalsIgnoreCase(tag)) {
            lastTag = tag;
        }
    }

    @Override
    protected final void onEndElement(String tag, String text, Object result) {
        if (text != null) {
            // Child text counts only while the last container was a dt; each known child name sets
            // one field of the newest Definition, trimmed of surrounding white space.
            if (lastTag != null && "dt".equalsIgnoreCase(lastTag) && dtItem != null) {
                if ("sh".equalsIgnoreCase(tag)) {
                    dtItem.setHost(text.trim());
                } else if ("st".equalsIgnoreCase(tag)) {
                    dtItem.setStreamName(text.trim());
                } else if ("bwt".equalsIgnoreCase(tag)) {
                    dtItem.setBandwidthType(text.trim());
                } else if ("bh".equalsIgnoreCase(tag)) {
                    dtItem.setBackupHost(text.trim());
                } else if ("port".equalsIgnoreCase(tag)) {
                    dtItem.setPort(text.trim());
                } else if ("key".equalsIgnoreCase(tag)) {
                    dtItem.setKey(text.trim());
                }
            }

        }

    }

    @Override
    protected final Object createResult() {
        // Creates one PlayObject lazily and returns that same object on every call; the dt branch
        // of onStartElement relies on this.
        if (playInfo == null) {
            playInfo = new PlayObject();
        }
        return playInfo;
    }

    @Override
    protected final String buildUrl(Object... params) {
        // Sets process-wide AppConfig values as a side effect; getPlayUrl and buildStreamUrl read
        // them later, so this must run before those URLs are built.
        AppConfig.type = isVip ? "tv.android.vip" : "tv.android";
        // Each URL build makes a fresh random vvid, which replaces the previous one for every
        // later play URL.
        AppConfig.vvid = UUID.randomUUID().toString();
        // params[0] fills the id query parameter; the other values are fixed or taken from
        // AppConfig.
        return String.format("%sboxplay.api?" + "id=%s&platform=%s&ver=%s&lang=%s&vvid=%s&type=%s&gslbversion=%s&userLevel=%s",
                "http://play.api.ixraren.com/", params[0], "atv", "3", "zh_CN",
                AppConfig.vvid, AppConfig.type, "2", AppConfig.userLevel);
    }
}
