/*
 * Carries a single nullable image URL through a Parcel. writeToParcel writes it as one string, and
 * Creator reads that one string back, including when it is null.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResourceWallpaperContent(
    val imageUrl: String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceWallpaperContent> = Creator()
    }

    class Creator : Parcelable.Creator<ResourceWallpaperContent> {
        override fun createFromParcel(parcel: Parcel): ResourceWallpaperContent {
            return ResourceWallpaperContent(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResourceWallpaperContent?> {
            return arrayOfNulls(size)
        }
    }
}
