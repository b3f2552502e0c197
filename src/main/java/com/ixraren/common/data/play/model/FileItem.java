/*
 * One playable file or stream variant: its bitrate, file type, resource id, size and VIP flag.
 * PlayXmlParser fills it from item tags under both file and stream. PlayObject matches on fileType
 * and uses rid as the path of the play URL.
 */
package com.ixraren.common.data.play.model;

import java.io.Serializable;

/**
 * 【类名】 FileItem
 */
public final class FileItem implements Serializable {
    private String bitrate; // 文件码率
    /**
     * PlayObject ranks these values from 0 to 4 when stepping to a lower or higher type.
     */
    private int fileType; // 文件类型
    /**
     * Appended after the host in getPlayUrl; a null rid makes that method return null.
     */
    private String rid; // 播放文件id
    /**
     * vip has a setter only; width and height are read by the play report. All are shown in toString.
     */
    private int width; // 文件分辩率宽度
    private int height; // 文件分辩率高度
    private int vip; // 是否VIP文件

    public final String getBitrate() {
        return bitrate;
    }

    public final void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public final int getFileType() {
        return fileType;
    }

    public final void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public final String getRid() {
        return rid;
    }

    public final void setRid(String rid) {
        this.rid = rid;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final void setVip(int vip) {
        this.vip = vip;
    }

    @Override
    public final String toString() {
        return "FileItem [bitrate=" + bitrate + ", ft=" + fileType + ", rid=" + rid + ", width=" + width + ", height="
                + height + ", vip=" + vip + "]";
    }
}
