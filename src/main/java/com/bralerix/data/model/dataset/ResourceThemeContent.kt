/*
 * Bundles a theme's image, preview, push and archive URLs with noadZipSize, a Long, and moves them
 * through a Parcel. The constructor reads seven strings and one long in exactly the order
 * writeToParcel writes them, with the long in fifth place. Adding or reordering a field means
 * changing both together.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResourceThemeContent(
    val img: String?,
    val imgPreviewGif: String?,
    val pushIcon: String?,
    val pushBanner: String?,
    val noadZipSize: Long,
    val imgPreview: String?,
    val androidRawZipUrl: String?,
    val imgGif: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(imgPreviewGif)
        parcel.writeString(pushIcon)
        parcel.writeString(pushBanner)
        // The long sits between pushBanner and imgPreview. Reading anything else at this position
        // shifts every later field.
        parcel.writeLong(noadZipSize)
        parcel.writeString(imgPreview)
        parcel.writeString(androidRawZipUrl)
        parcel.writeString(imgGif)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceThemeContent> {
        override fun createFromParcel(parcel: Parcel): ResourceThemeContent {
            return ResourceThemeContent(parcel)
        }

        override fun newArray(size: Int): Array<ResourceThemeContent?> {
            return arrayOfNulls(size)
        }
    }
}
