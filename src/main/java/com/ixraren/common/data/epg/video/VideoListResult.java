/*
 * Totals and VideoItem entries parsed from one video list response.
 */
package com.ixraren.common.data.epg.video;

import java.util.ArrayList;

/**
 * Result of {@link VideoListParser}.
 * 
 */
public final class VideoListResult {
    public int count;
    public int pageCount;
    public ArrayList items;
}
