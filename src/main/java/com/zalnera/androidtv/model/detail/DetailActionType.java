/*
 * Actions that a detail-page control performs when pressed.
 */
package com.zalnera.androidtv.model.detail;

public enum DetailActionType
{
    PLAY, SELECTOR, CHASE, STORE, VIRTUAL_SOURCE
}
