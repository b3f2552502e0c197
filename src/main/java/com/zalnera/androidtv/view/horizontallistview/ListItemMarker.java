/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package com.zalnera.androidtv.view.horizontallistview;

public interface ListItemMarker {

}
