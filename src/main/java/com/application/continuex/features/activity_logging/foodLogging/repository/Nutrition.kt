/*
 * Wraps an optional list of food item details under the JSON key "item_details" and makes it
 * parcelable. The parcel holds a presence flag, then, when present, the count and each element
 * written by that element's own writeToParcel.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class Nutrition(
    @SerializedName("item_details") val itemDetails: List<FoodItemDetail>?
) : Parcelable {
    /**
     * An empty list writes flag 1 and count 0, so it reads back as an empty list rather than null;
     * element creators come from parcelableCreator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            val count = parcel.readInt()
            ArrayList<FoodItemDetail>(count).apply {
                repeat(count) { add(parcelableCreator<FoodItemDetail>().createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (itemDetails == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(itemDetails.size)
            itemDetails.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Nutrition> {
            override fun createFromParcel(parcel: Parcel) = Nutrition(parcel)
            override fun newArray(size: Int): Array<Nutrition?> = arrayOfNulls(size)
        }
    }
}
