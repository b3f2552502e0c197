/*
 * Rebuilds FileItemInfo objects from a Parcel by reading fields in a fixed order: three strings, a
 * boolean, a long and a string.
 */
package com.zalnera.dlna;

import android.os.Parcel;
import android.os.Parcelable;

final class FileItemInfoCreator implements Parcelable.Creator<FileItemInfo> {
    @Override
    public final FileItemInfo createFromParcel(Parcel source) {
    	FileItemInfo info = new FileItemInfo();
        info.objectId = source.readString();
        info.parentObjectId = source.readString();
        info.titleName = source.readString();
        // The flag travels as a one-element boolean array, so the array must be sized before
        // reading, and the read order must match the writer's.
        boolean[] b = new boolean[1];
        source.readBooleanArray(b);
        info.isDirectory = b[0];
        info.fileSize = source.readLong();
        info.downloadUrl = source.readString();
        return info;
    }

    @Override
    public final FileItemInfo[] newArray(int size) {
        return new FileItemInfo[size];
    }
}
