/*
 * Holds one page of content (an offset, title, key and an optional list of sections) and moves it
 * through a Parcel. The constructor reads the fields in the same order that writeToParcel writes
 * them. Each section is written in place by PageSectionItem's own writer and read back by its
 * CREATOR, so this layout stays correct only while that class stays in step.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PageDataset(
    val offset: Int = -1,
    val title: String?,
    val key: String?,
    val sections: List<PageSectionItem>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        // A zero flag means the list was written as null
        if (parcel.readInt() == 0) {
            null
        } else {
            // For example, two sections give flag 1, count 2, then two section records read back
            // to back.
            val count = parcel.readInt()
            ArrayList<PageSectionItem>(count).apply {
                for (i in 0 until count) {
                    add(PageSectionItem.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(offset)
        parcel.writeString(title)
        parcel.writeString(key)
        // The flag comes before the size so an empty list (1, 0) is not confused with null (0).
        sections?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (s in it) {
                s.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageDataset> {
        override fun createFromParcel(parcel: Parcel): PageDataset {
            return PageDataset(parcel)
        }

        override fun newArray(size: Int): Array<PageDataset?> {
            return arrayOfNulls(size)
        }
    }
}
