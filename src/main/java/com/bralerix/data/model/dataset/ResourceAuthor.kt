/*
 * Carries an author's name, key, photo URL and home URL as four nullable strings, and parcels them
 * in that same order. Because every field goes through writeString and readString, a null value
 * comes back as null.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResourceAuthor(
    val name: String?,
    val key: String?,
    val photoUrl: String?,
    val homeUrl: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * This order must match the constructor's reads one for one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(key)
        parcel.writeString(photoUrl)
        parcel.writeString(homeUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceAuthor> {
        override fun createFromParcel(parcel: Parcel): ResourceAuthor {
            return ResourceAuthor(parcel)
        }

        override fun newArray(size: Int): Array<ResourceAuthor?> {
            return arrayOfNulls(size)
        }
    }
}
