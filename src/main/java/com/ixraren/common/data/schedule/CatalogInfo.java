/*
 * Catalog id and title that CollectionParser parses for a section.
 */
package com.ixraren.common.data.schedule;

public final class CatalogInfo {
    public String title;
    public int id;
}
