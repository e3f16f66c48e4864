/*
 * Holds one author name, which travels through a Parcel as a single string. writeToParcel writes
 * it and CREATOR reads it back. A Wallpaper's parcel reads it in place after the thumbnail URL, so
 * this format must stay one string. A null name survives the round trip.
 */
package com.bralerix.data.model.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

public final class Author implements Parcelable {
    public static final Parcelable.Creator<Author> CREATOR = new Parcelable.Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel parcel) {
            return new Author(parcel.readString());
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };

    private final String name;

    public Author(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
