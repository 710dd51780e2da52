/*
 * Parcelable, JSON-mapped list of posted food item details, laid out as a presence flag, a count
 * and the elements in order.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class NutritionPost(
    @SerializedName("item_details") val itemDetails: List<FoodItemDetailPost>?
) : Parcelable {
    /**
     * Elements are rebuilt with FoodItemDetailPost.CREATOR, so each must consume exactly what its
     * writeToParcel produced, or every later element reads the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            val count = parcel.readInt()
            ArrayList<FoodItemDetailPost>(count).apply {
                repeat(count) { add(FoodItemDetailPost.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, so the reader stops after the flag and returns null.
        if (itemDetails == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(itemDetails.size)
            itemDetails.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NutritionPost> {
            override fun createFromParcel(parcel: Parcel) = NutritionPost(parcel)
            override fun newArray(size: Int): Array<NutritionPost?> = arrayOfNulls(size)
        }
    }
}
