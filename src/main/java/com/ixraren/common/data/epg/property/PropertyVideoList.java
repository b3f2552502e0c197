/*
 * Carries the totals, the video list and the property groups of one response.
 */
package com.ixraren.common.data.epg.property;

import java.util.ArrayList;

/**
 * Result of {@link PropertyVideoListParser}.
 * 
 */
public final class PropertyVideoList {
    public int count;
    public int pageCount;
    public ArrayList videos;
    public ArrayList<PropertyGroup> pages;
}
