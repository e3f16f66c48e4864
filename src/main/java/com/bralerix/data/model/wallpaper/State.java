/*
 * Unlike Lock, the value can change after construction. setUnlockedType records an unlock, and
 * isLocked reads it through the wallpaper that shares this object. It travels through a Parcel as
 * one int, last in a Wallpaper's parcel.
 */
package com.bralerix.data.model.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the user has done with a wallpaper on this device; unlockedType 0 means not unlocked.
 */
public final class State implements Parcelable {
    public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
        @Override
        public State createFromParcel(Parcel parcel) {
            return new State(parcel.readInt());
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };

    private int unlockedType;

    public State() {
        this(0);
    }

    public State(int unlockedType) {
        this.unlockedType = unlockedType;
    }

    public final int getUnlockedType() {
        return unlockedType;
    }

    /**
     * isLocked treats any nonzero value as unlocked.
     */
    public final void setUnlockedType(int unlockedType) {
        this.unlockedType = unlockedType;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is by value: State(3) equals any other State(3), and hashCode is the int
        // itself, 3.
        return other instanceof State && ((State) other).unlockedType == unlockedType;
    }

    @Override
    public final int hashCode() {
        return unlockedType;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(unlockedType);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
