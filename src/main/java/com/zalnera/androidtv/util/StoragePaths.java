/*
 * Defines the app's folders on external storage, with image and update folders nested under a
 * common root.
 */
package com.zalnera.androidtv.util;

import android.os.Environment;

/**
 * 应用使用存储路径.
 * 
 */
public final class StoragePaths {
    
    /**
     * Computed once when the class loads, so a later change of storage location is not picked up.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory() + "/pptv_atv/";
    
    public static final String imagesDir = rootDir + "images/";
    
    public static final String updateDir = rootDir + "update/";
}
