/*
 * Serializable model of one channel from the play reply: its id, name, video type and duration,
 * plus the point, file and stream parts that PlayXmlParser attaches. PlayObject reads the video
 * type to decide whether the file list or the stream list applies.
 */
package com.ixraren.common.data.play.model;

import java.io.Serializable;

/**
 * 【类名】 Channel
 */
public final class Channel implements Serializable {

    private String id; // 频道ID
    private String name; // 频道名称
    /**
     * Compared as text by PlayObject: 3 selects the file list and 4 the stream list.
     */
    private String videoType; // 视频类型
    private int duration; // 时长
    private Point point;
    private FileInfo file;
    private StreamInfo stream;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getVideoType() {
        return videoType;
    }

    public final void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public final int getDuration() {
        return duration;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final Point getPoint() {
        return point;
    }

    public final void setPoint(Point point) {
        this.point = point;
    }

    public final FileInfo getFile() {
        return file;
    }

    public final void setFile(FileInfo file) {
        this.file = file;
    }

    public final StreamInfo getStream() {
        return stream;
    }

    public final void setStream(StreamInfo stream) {
        this.stream = stream;
    }

    /**
     * The player calls this before building a play URL; the channel keeps no state to clear.
     */
    public final void reset() {
    }

    @Override
    public final String toString() {
        // Prints the nested parts through their own toString, labelled with the short XML
        // attribute names.
        return "ChannelObj [id=" + id + ", nm=" + name + ", vt=" + videoType + ", dur=" + duration + ", point="
                + point + ", file=" + file + ", stream=" + stream + "]";
    }

}
