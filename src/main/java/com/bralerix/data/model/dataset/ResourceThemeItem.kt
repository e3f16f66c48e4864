/*
 * Flattens a theme entry into a Parcel and rebuilds it through Creator: six plain fields first,
 * then three nullable nested objects. writeToParcel and createFromParcel must walk the fields in
 * the same order, because a Parcel carries no field names. Each nested object is preceded by an
 * int flag, 0 for null and 1 for present.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.bralerix.data.model.wallpaper.Lock

@Keep
data class ResourceThemeItem(
    val title: String?,
    val type: Int,
    val thumbUrl: String?,
    val pkgName: String?,
    val thumbUrlGif: String?,
    val key: String?,
    val themeContent: ResourceThemeContent?,
    val author: ResourceAuthor?,
    val lock: Lock?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so the string fields need no presence flag.
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(thumbUrl)
        parcel.writeString(pkgName)
        parcel.writeString(thumbUrlGif)
        parcel.writeString(key)
        // For example, with themeContent and author null and lock set, the tail of the parcel is
        // 0, 0, 1, followed by the lock's own fields.
        if (themeContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            themeContent.writeToParcel(parcel, flags)
        }
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
        if (lock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lock.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceThemeItem> = Creator()
    }

    class Creator : Parcelable.Creator<ResourceThemeItem> {
        override fun createFromParcel(parcel: Parcel): ResourceThemeItem {
            // Kotlin evaluates these arguments left to right, so each readInt consumes the flag
            // written just before its matching object. Reordering the constructor parameters would
            // misalign the reads.
            return ResourceThemeItem(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ResourceThemeContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ResourceAuthor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Lock.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ResourceThemeItem?> {
            return arrayOfNulls(size)
        }
    }
}
