/*
 * Groups PageItems into a section with layout, grid, type, title and key, and is written into a
 * Parcel as a nested record of PageDataset. The three ints go first, then the two strings, then a
 * flag, a count and each item's own record. The reader and the writer must keep this exact order.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class PageSectionItem(
    val layout: Int,
    val grid: Int,
    val type: Int,
    val title: String?,
    val key: String?,
    val items: List<PageItem>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        // A zero flag means the list was written as null
        if (parcel.readInt() == 0) {
            null
        } else {
            val count = parcel.readInt()
            // The loop reads exactly count PageItem records. If the written size and the records
            // differ, every field read afterward is misaligned.
            ArrayList<PageItem>(count).apply {
                for (i in 0 until count) {
                    add(PageItem.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(layout)
        parcel.writeInt(grid)
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeString(key)
        // An empty list writes 1 then 0 and reads back as an empty list, not null.
        items?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (i in it) {
                i.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageSectionItem> {
        override fun createFromParcel(parcel: Parcel): PageSectionItem {
            return PageSectionItem(parcel)
        }

        override fun newArray(size: Int): Array<PageSectionItem?> {
            return arrayOfNulls(size)
        }
    }
}
