/*
 * Totals and VideoItem entries of one search response.
 */
package com.ixraren.common.data.search;

import java.util.ArrayList;

/**
 * Result of {@link SearchParser}.
 * 
 */
public final class SearchResult {
    public int count;
    public int pageCount;
    public ArrayList items;
}
