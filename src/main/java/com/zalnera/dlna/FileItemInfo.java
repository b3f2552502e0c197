/*
 * Carries one folder entry's ids, title, directory flag, size and download URL between components
 * as a Parcelable; writeToParcel flattens it and CREATOR rebuilds it.
 */
package com.zalnera.dlna;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of a DLNA media server's folder, as DMCSdk.browse returns it.
 */
public class FileItemInfo implements Parcelable {
    public static final Parcelable.Creator<FileItemInfo> CREATOR = new FileItemInfoCreator();

    public String objectId;
    public String parentObjectId;
    public String titleName;
    public boolean isDirectory;
    public long fileSize;
    public String downloadUrl;

    public FileItemInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as FileItemInfoCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectId);
        dest.writeString(parentObjectId);
        dest.writeString(titleName);
        // The flag is written as a one-element boolean array, so the reading side must read an
        // array at this position, not a single value.
        dest.writeBooleanArray(new boolean[] { isDirectory });
        dest.writeLong(fileSize);
        dest.writeString(downloadUrl);
    }
}
