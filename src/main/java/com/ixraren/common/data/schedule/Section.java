/*
 * One scheduled section. open is true while it is being parsed, and live is set when it runs past
 * the first day's end.
 */
package com.ixraren.common.data.schedule;

public final class Section {
    public String id;
    public String title;
    public String startTime;
    public String endTime;
    public CatalogInfo catalog;
    public Stream stream;
    public boolean open = false;
    public boolean live = false;
}
