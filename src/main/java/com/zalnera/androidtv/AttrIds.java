/*
 * Empty final class with no fields or methods.
 */
package com.zalnera.androidtv;

public final class AttrIds {}
