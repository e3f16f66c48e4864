/*
 * Flattens a wallpaper entry into a Parcel and rebuilds it through Creator. Four plain fields come
 * first, then content, author and lock, each behind an int flag of 0 for null or 1 for present.
 * Both methods must keep the same field order, since the reader only knows positions.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.bralerix.data.model.wallpaper.Lock

@Keep
data class ResourceWallpaperItem(
    val title: String?,
    val type: Int,
    val thumbUrl: String?,
    val key: String?,
    val content: ResourceWallpaperContent?,
    val author: ResourceAuthor?,
    val lock: Lock?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(thumbUrl)
        parcel.writeString(key)
        // There is no pkgName or thumbUrlGif here, unlike the theme item, so the content flag
        // comes right after key.
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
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
        val CREATOR: Parcelable.Creator<ResourceWallpaperItem> = Creator()
    }

    class Creator : Parcelable.Creator<ResourceWallpaperItem> {
        override fun createFromParcel(parcel: Parcel): ResourceWallpaperItem {
            // Arguments evaluate left to right, so the three readInt calls pair with the content,
            // author and lock flags in that order.
            return ResourceWallpaperItem(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else ResourceWallpaperContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ResourceAuthor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Lock.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ResourceWallpaperItem?> {
            return arrayOfNulls(size)
        }
    }
}
