/*
 * A theme author that can move as a Parcelable between Android components or inside a serialized
 * Theme, which holds one in its author field and needs it to be Serializable.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The author of a theme.
 */
public final class Designer implements Parcelable, Serializable {
    public static final Parcelable.Creator<Designer> CREATOR = new Parcelable.Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel parcel) {
            Designer designer = new Designer();
            // The read order must match writeToParcel: name, key, icon, link.
            designer.name = parcel.readString();
            designer.key = parcel.readString();
            designer.icon = parcel.readString();
            designer.link = parcel.readString();
            return designer;
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }
    };

    /**
     * Any of these strings may be null; writeString and readString carry null through.
     */
    public String name;
    public String key;
    public String icon;
    public String link;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(key);
        parcel.writeString(icon);
        parcel.writeString(link);
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }
}
