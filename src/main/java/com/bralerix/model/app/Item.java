/*
 * Carries a theme's name, key, package name and two image strings between Android components as a
 * Parcelable. writeToParcel writes the five strings, and CREATOR reads them back into a fresh
 * Item.
 */
package com.bralerix.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A theme as a list shows it and hands it to the detail screen.
 */
public final class Item implements Parcelable {
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel parcel) {
            // The reads follow the exact order of writeToParcel: name, key, pkgName, image,
            // imageCompress. Adding or moving a field means changing both places, or values land
            // in the wrong fields.
            Item item = new Item();
            item.name = parcel.readString();
            item.key = parcel.readString();
            item.pkgName = parcel.readString();
            item.image = parcel.readString();
            item.imageCompress = parcel.readString();
            return item;
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public String name;
    public String key;
    public String pkgName;
    public String image;
    public String imageCompress;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(key);
        parcel.writeString(pkgName);
        parcel.writeString(image);
        parcel.writeString(imageCompress);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
