/*
 * Plain settings for one detail control: label, tip, action, episode-list kind, video details,
 * selection state, visibility and size ratios.
 */
package com.zalnera.androidtv.model.detail;

import com.ixraren.common.data.vod.detail.VodDetail;

public final class DetailParams
{
    public String label;
    public String tipText;

    public DetailActionType actionType;
    public EpisodeListType numberType;

    public VodDetail itemInfo;

    public int selectedIndex;
    public int sourceIndex;
    public boolean visible;

    public double widthRatio;
    public double heightRatio;
}
