/*
 * The lock type is immutable and travels through a Parcel as a single int, written by
 * writeToParcel and read by CREATOR. A Wallpaper's parcel reads it in place between the author and
 * the state, so this format must stay exactly one int. Otherwise every later field would shift.
 */
package com.bralerix.data.model.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How an item is locked: type 0 is free, any other type needs an unlock (a rewarded ad).
 */
public final class Lock implements Parcelable {
    public static final Parcelable.Creator<Lock> CREATOR = new Parcelable.Creator<Lock>() {
        @Override
        public Lock createFromParcel(Parcel parcel) {
            return new Lock(parcel.readInt());
        }

        @Override
        public Lock[] newArray(int size) {
            return new Lock[size];
        }
    };

    private final int type;

    public Lock(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
