/*
 * Wraps one optional ResourceWallpaperItem for a Parcel the same way the theme wrapper does: an
 * int presence flag first, then the item's fields. Creator reads them back in that order.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResourceWallpaperData(val item: ResourceWallpaperItem?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null item leaves only a 0 in the parcel, so the reader must not try to read item
        // fields after it.
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceWallpaperData> = Creator()
    }

    class Creator : Parcelable.Creator<ResourceWallpaperData> {
        override fun createFromParcel(parcel: Parcel): ResourceWallpaperData {
            return ResourceWallpaperData(
                if (parcel.readInt() == 0) null
                else ResourceWallpaperItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ResourceWallpaperData?> {
            return arrayOfNulls(size)
        }
    }
}
