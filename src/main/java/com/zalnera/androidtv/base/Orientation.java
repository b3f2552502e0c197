/*
 * Two arrangement directions, vertical and horizontal.
 */
package com.zalnera.androidtv.base;

/**
 * 排列方向
 */
public enum Orientation {
    VERTICAL, HORIZONTAL
}
