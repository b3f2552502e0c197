/*
 * Enumerates the kinds of list page, with an unknown fallback value.
 */
package com.zalnera.androidtv.constant;

public enum ListPageType {
    LIST_PAGE_MOVIE,
    LIST_PAGE_TV,
    LIST_PAGE_SHOW,
    LIST_PAGE_CARTOON,
    LIST_PAGE_VIP,
    LIST_PAGE_UNKOWN
}
