/*
 * Holds a titled horizontal grid of items and parcels it by hand. It writes the title as a
 * serializable, then a null flag, then, when items exist, their count followed by each item in
 * list order.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HorizontalGrid(
    @SerializedName("title")
    val textBlock: TextBlock?,

    @SerializedName("items")
    val items: List<HorizontalGridItem>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(textBlock)
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This count tells createFromParcel how many items to read back. An empty list writes
            // flag 1 and count 0, so it comes back as an empty list, not null.
            parcel.writeInt(items.size)
            items.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HorizontalGrid> {
        override fun createFromParcel(parcel: Parcel): HorizontalGrid {
            val textBlock = parcel.readSerializable() as TextBlock?
            val itemsArray = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list is presized to the read count, and items are appended in the order they
                // were written.
                val list = ArrayList<HorizontalGridItem>(size)
                repeat(size) {
                    list.add(HorizontalGridItem.CREATOR.createFromParcel(parcel))
                }
                list
            }

            return HorizontalGrid(
                textBlock,
                itemsArray
            )
        }

        override fun newArray(size: Int): Array<HorizontalGrid?> {
            return arrayOfNulls(size)
        }
    }
}
