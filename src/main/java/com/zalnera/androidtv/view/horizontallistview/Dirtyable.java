/*
 * Declares one boolean query, isDirty, for implementers to answer.
 */
package com.zalnera.androidtv.view.horizontallistview;

public interface Dirtyable {
    boolean isDirty();
}
