/*
 * Holds the parsed play reply and turns it into playback choices. The channel's video type chooses
 * the list: type 3 uses the file items and type 4 the stream items, and every lookup here goes
 * through that choice. getDtItem picks the Definition for a format type and falls back to the
 * first one. Play and stream URLs combine a Definition, a FileItem and process-wide AppConfig
 * values set by PlayXmlParser.buildUrl.
 */
package com.ixraren.common.data.play.model;

import android.text.TextUtils;

import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.KeyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class PlayObject implements PlayInfo, Serializable {

    private String error;
    private Channel channel;
    /**
     * Definitions in reply order; getDtItem falls back to the first entry.
     */
    private List dtList;

    public final Channel getChannel() {
        return channel;
    }

    public final List getDtList() {
        return dtList;
    }

    public final void setChannel(Channel channel) {
        this.channel = channel;
    }

    public final void setDtList(List dtList) {
        this.dtList = dtList;
    }

    public final String getChannelId() {
        // Throws when no channel was parsed.
        return channel.getId();
    }

    public final String getError() {
        return error;
    }

    public final void setError(String error) {
        this.error = error;
    }

    @Override
    public final String toString() {
        return "PlayObj [error=" + error + ", channelObj=" + channel + ", dtObjs=" + dtList + "]";
    }

    @Override
    public final int nextLower(int fileType) {
        // File types in a fixed order from lowest to highest; a type outside the order gives -1.
        // Example: with items of types 0 and 3, nextLower(3) checks 2, then 1, then 0, and returns
        // 0.
        List<Integer> sortlist = Arrays.asList(0, 1, 2, 3, 4);
        int index = sortlist.indexOf(fileType);
        if (index >= 0) {
            FileItem item = null;
            for (int i = index - 1; i >= 0; i--) {
                item = findFileItem(sortlist.get(i));
                if (item != null) {
                    break;
                }
            }
            return item != null ? item.getFileType() : -1;
        } else {
            return -1;
        }
    }

    @Override
    public final int nextHigher(int fileType) {
        // Searches upward the same way. For example, with types 1 and 4, nextHigher(1) skips 2 and
        // 3 and returns 4, and nextHigher(4) returns -1.
        List<Integer> sortlist = Arrays.asList(0, 1, 2, 3, 4);
        int index = sortlist.indexOf(fileType);
        if (index >= 0) {
            FileItem item = null;
            for (int i = index + 1; i < sortlist.size(); i++) {
                item = findFileItem(sortlist.get(i));
                if (item != null) {
                    break;
                }
            }
            return item != null ? item.getFileType() : -1;
        } else {
            return -1;
        }
    }

    @Override
    public final boolean isAvailable(int fileType) {
        return findFileItem(fileType) != null;
    }

    @Override
    public final boolean isVip() {
        // Video type 4 is also the case that selects the stream list in findFileItem and
        // getBitrateList.
        return channel != null && "4".equals(channel.getVideoType());
    }

    @Override
    public final boolean isMember() {
        return channel != null && "3".equals(channel.getVideoType());
    }

    @Override
    public final String getPlayUrl(int fileType) {
        FileItem fileItem = findFileItem(fileType);
        Definition dt = getDtItem(fileType);
        // Needs both a file with a rid and a Definition with a host; otherwise returns null.
        if (fileItem != null && fileItem.getRid() != null && dt != null && dt.getHost() != null) {
            String host = dt.getHost();
            // Adds the scheme only when the host lacks it.
            if (!host.contains("http://")) {
                host = "http://" + host;
            }

            if (!dt.getHost().contains(":")) { // ip 端口号 sh
                if (TextUtils.isEmpty(dt.getPort())) {
                    host += ":80";
                } else {
                    host += ":" + dt.getPort();
                }
            }

            host += "/";
            host += fileItem.getRid();

            // The stream name is parsed with the Date(String) constructor and its millisecond time
            // is encoded by KeyUtil; text that cannot be parsed throws IllegalArgumentException.
            host += "?w=1&key=" + KeyUtil.encode(new Date(dt.getStreamName()).getTime());

            // key参数
            String k = dt.getKey();
            if (!TextUtils.isEmpty(k)) {
                host += "&k=" + k;
            }

            // Optional AppConfig values are added only when non-empty; platform and ft are always
            // added.
            if (!TextUtils.isEmpty(AppConfig.type)) {
                host += "&type=" + AppConfig.type;
            }
            if (!TextUtils.isEmpty(AppConfig.vvid)) {
                host += "&vvid=" + AppConfig.vvid;
            }

            if (!TextUtils.isEmpty(AppConfig.sv)) {
                host += "&sv=" + AppConfig.sv;
            }
            host += "&platform=atv";

            host += "&ft=" + fileType;

            return host;
        }
        return null;
    }

    /**
     * Returns null unless the video type is 3 or 4, and in both cases the channel id is the start
     * of the URL. type and sv are appended as they are, even when empty. Example: ft 2 with
     * bandwidth type 1 gives id?ft=2&bwtype=1&platform=atv and then the type and sv values.
     */
    public final String buildStreamUrl(int ft) {
        String url = null;
        if ("3".equals(channel.getVideoType())) {
            url = channel.getId();
        } else if ("4".equals(channel.getVideoType())) {
            url = channel.getId();
        } else {
            return null;
        }

        Definition dt = getDtItem(ft);
        String bwt = "0";
        if (dt != null) {
            // Because getDtItem falls back to the first entry, dt is null only when no definitions
            // were parsed; the bandwidth type then stays "0".
            bwt = dt.getBandwidthType();
        }
        url += "?ft=" + ft;
        url += "&bwtype=" + bwt;
        url += "&platform=atv";
        url += "&type=" + AppConfig.type;
        url += "&sv=" + AppConfig.sv;

        return url;
    }

    @Override
    public final List getBitrateList() {
        // File types of the applicable list, in reply order; the list is empty when there is no
        // channel or no list applies.
        List<Integer> bitrateList = new ArrayList();

        List<FileItem> fileItemList = null;
        if (channel != null) {
            // Only one of the two checks can hold, because the video type is a single value; a
            // type other than 3 or 4 chooses no list.
            if (channel.getFile() != null && isMember()) {
                fileItemList = channel.getFile().getItems();
            }
            if (channel.getStream() != null && isVip()) {
                fileItemList = channel.getStream().items;
            }
            if (fileItemList != null && fileItemList.size() > 0) {
                for (FileItem fileItem : fileItemList) {
                    bitrateList.add(fileItem.getFileType());
                }
            }
        }
        return bitrateList;
    }

    /**
     * Returns the first item whose file type matches, or null, using the same list choice as
     * getBitrateList.
     */
    public FileItem findFileItem(int fileType) {
        FileItem fileItem = null;
        List<FileItem> fileItemList = null;
        if (channel != null) {
            if (channel.getFile() != null && isMember()) {
                fileItemList = channel.getFile().getItems();
            }
            if (channel.getStream() != null && isVip()) {
                fileItemList = channel.getStream().items;
            }
            if (fileItemList != null && fileItemList.size() > 0) {
                for (FileItem fileItemItr : fileItemList) {
                    if (fileType == fileItemItr.getFileType()) {
                        fileItem = fileItemItr;
                        break;
                    }
                }
            }
        }
        return fileItem;
    }

    /**
     * Returns non-null whenever dtList has entries: an unmatched type gets the first Definition.
     * For example, asking for 4 when the entries are types 1 and 2 returns the type-1 entry.
     */
    public final Definition getDtItem(int fileType) {
        if (dtList == null || dtList.isEmpty()) {
            return null;
        }
        Definition ft_dt = null;
        for (Iterator iterator = dtList.iterator(); iterator.hasNext();) {
            Definition dt = (Definition) iterator.next();
            if (fileType == dt.getFormatType()) {
                ft_dt = dt;
                break;
            }
        }
        // 没有对应格式时取第一个
        return ft_dt != null ? ft_dt : (Definition) dtList.get(0);
    }

    @Override
    public final long getDelayMillis() {
        // Uses the first point item of type 1, converting its seconds to milliseconds (time 30
        // gives 30000); returns 0 when there is none. Throws if no channel was parsed.
        long delayMillis = 0;
        Point point = channel.getPoint();
        if (point != null) {
            List<PointItem> items = point.getItems();
            if (items != null) {
                int count = items.size();
                for (int index = 0; index < count; index++) {
                    PointItem pointItem = items.get(index);
                    if ("1".equals(pointItem.getType())) {
                        delayMillis = pointItem.getTime() * 1000;
                        break;
                    }
                }
            }
        }
        return delayMillis;
    }

    @Override
    public final int getJumpMillis() {
        // Same search for type 2; the result stays an int.
        int jumpMillis = 0;
        Point point = channel.getPoint();
        if (point != null) {
            List<PointItem> items = point.getItems();
            if (items != null) {
                int count = items.size();
                for (int index = 0; index < count; index++) {
                    PointItem pointItem = items.get(index);
                    if ("2".equals(pointItem.getType())) {
                        jumpMillis = pointItem.getTime() * 1000;
                        break;
                    }
                }
            }
        }
        return jumpMillis;
    }

    @Override
    public final String getVideoType() {
        return channel.getVideoType();
    }

    @Override
    public final boolean isPlayable(int fileType) {
        // dt is null only when no definitions exist, so a type-3 channel with no definitions is
        // unplayable for every type; otherwise a type is playable when a matching file item
        // exists.
        Definition dt = getDtItem(fileType);
        boolean member = isMember();
        FileItem fileItem = findFileItem(fileType);

        // 在成员为VIP场景下但清晰度没有对应的vip dt，那么当作不能播放
        if (member && dt == null) {
            return false;
        }

        return fileItem != null;
    }
}
