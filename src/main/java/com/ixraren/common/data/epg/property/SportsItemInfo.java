/*
 * A VideoItem plus catalog, a second video type and attached property options.
 */
package com.ixraren.common.data.epg.property;

import com.ixraren.common.data.epg.video.VideoItem;

import java.util.ArrayList;

/**
 * 带属性的视频信息.
 * 
 */
public final class SportsItemInfo extends VideoItem {
    public String catalog;
    public int videoType2;
    public ArrayList<PropertyOption> properties;
}
