/*
 * Holds a nullable list of item details and a nullable total count, filled from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor form
 * a matched pair: each nullable field is preceded by an int flag, 1 when present and 0 when null,
 * so both must handle the fields in the same order.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActivityData(
        @SerializedName("item_details")
        val itemDetails: List<ItemDetail>?,
        @SerializedName("total_items")
        val totalItems: Int?
):Parcelable {
    /**
     * Reads the list flag, then the list size, then that many items through ItemDetail.CREATOR,
     * and only after that the flag for the total; any reordering corrupts decoding.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) List(parcel.readInt()) { ItemDetail.CREATOR.createFromParcel(parcel) } else null,
            if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityData> {
            override fun createFromParcel(parcel: Parcel): ActivityData {
                return ActivityData(parcel)
            }

            override fun newArray(size: Int): Array<ActivityData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For two items and a totalItems of 5 this writes 1, 2, both items, 1, 5; with both fields
     * null it writes only 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (itemDetails == null) {
            parcel.writeInt(0)
        } else {
            // Write a boolean to indicate whether the List is null or not
            parcel.writeInt(1)
            parcel.writeInt(itemDetails.size)
            for (item in itemDetails) {
                item.writeToParcel(parcel, flags)
            }
        }

        if (totalItems == null) {
            parcel.writeInt(0)
        } else {
            // Write a boolean to indicate whether the int is null or not
            parcel.writeInt(1)
            parcel.writeInt(totalItems)
        }
    }
}
