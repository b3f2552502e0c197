/*
 * Whether episodes are picked by number or from a gallery.
 */
package com.zalnera.androidtv.model.detail;

public enum EpisodeListType
{
    NUMBER, NUMBER_NO
}
