/*
 * Empty abstract base type with no fields or methods.
 */
package com.zalnera.androidtv.base;

public abstract class BaseModel {
}
