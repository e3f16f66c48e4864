/*
 * Holds one image URL and travels through a Parcel as a single string. Inside a Wallpaper's parcel
 * it sits right after the title and is read in place by its CREATOR. Writing more or fewer values
 * here would shift every later field of the wallpaper.
 */
package com.bralerix.data.model.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

public final class WallpaperContent implements Parcelable {
    public static final Parcelable.Creator<WallpaperContent> CREATOR = new Parcelable.Creator<WallpaperContent>() {
        @Override
        public WallpaperContent createFromParcel(Parcel parcel) {
            return new WallpaperContent(parcel.readString());
        }

        @Override
        public WallpaperContent[] newArray(int size) {
            return new WallpaperContent[size];
        }
    };

    private final String imageUrl;

    public WallpaperContent(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(imageUrl);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
