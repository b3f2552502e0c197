/*
 * Fields of one list or search entry, filled directly by the XML parsers.
 */
package com.ixraren.common.data.epg.video;

/**
 * 单个视频的信息.
 * 
 */
public class VideoItem {
    public int vid;
    public String title;
    public String imgUrl;
    public String slotUrl;
    public String vsTitle;
    public int vsValue;
    public int videoType;
    public int type;
    public boolean vip;
}
