/*
 * Lists the list filter kinds and gives each a lowercase string from toString; UNKNOW reaches the
 * default branch and yields "unknow".
 */
package com.zalnera.androidtv.model.list;

public enum ListFilterType {
    CATALOG, AREA, YEAR, UNKNOW;

    @Override
    public String toString() {
        switch (this) {
            case CATALOG:
                return "catalog";
            case AREA:
                return "area";
            case YEAR:
                return "year";
            default:
                return "unknow";
        }
    }
}
