/*
 * Wraps one optional ResourceThemeItem for a Parcel. writeToParcel puts an int presence flag
 * before the item's fields, and Creator reads that flag and then the fields back in the same
 * order.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResourceThemeData(val item: ResourceThemeItem?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null item leaves a lone 0 in the parcel. Otherwise a 1 is written, followed by the
        // item's own fields.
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
        val CREATOR: Parcelable.Creator<ResourceThemeData> = Creator()
    }

    class Creator : Parcelable.Creator<ResourceThemeData> {
        override fun createFromParcel(parcel: Parcel): ResourceThemeData {
            // Any flag other than 0 hands the rest of the parcel to ResourceThemeItem.CREATOR.
            return ResourceThemeData(
                if (parcel.readInt() == 0) null else ResourceThemeItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ResourceThemeData?> {
            return arrayOfNulls(size)
        }
    }
}
