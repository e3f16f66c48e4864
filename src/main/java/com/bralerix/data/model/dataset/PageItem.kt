/*
 * Describes one entry of a page section (title, type, thumbnails, key and an optional Lock), which
 * can be parcelled or turned into the app's Item. Its parcel layout is the nested record that
 * PageSectionItem writes for each item. The optional lock follows a presence flag.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.bralerix.data.model.wallpaper.Lock
import com.bralerix.model.app.Item

@Keep
data class PageItem(
    val title: String?,
    val type: Int,
    val thumbUrl: String?,
    val thumbUrlGif: String?,
    val key: String?,
    val lock: Lock?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let {
            Lock.CREATOR.createFromParcel(it)
        }
    )

    fun toItem(): Item {
        return Item().apply {
            name = this@PageItem.title
            key = this@PageItem.key
            // Prefers the GIF thumbnail. A null or empty thumbUrlGif falls back to thumbUrl, which
            // may itself be null, and the chosen URL fills both image and imageCompress.
            val image = if (this@PageItem.thumbUrlGif.isNullOrEmpty()) {
                this@PageItem.thumbUrl
            } else {
                this@PageItem.thumbUrlGif
            }
            this.image = image
            imageCompress = image
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(thumbUrl)
        parcel.writeString(thumbUrlGif)
        parcel.writeString(key)
        // Written last, to match the constructor's read order: 1 plus the Lock record, or just 0.
        lock?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageItem> {
        override fun createFromParcel(parcel: Parcel): PageItem {
            return PageItem(parcel)
        }

        override fun newArray(size: Int): Array<PageItem?> {
            return arrayOfNulls(size)
        }
    }
}
