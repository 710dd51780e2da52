/*
 * Describes a posted measurement: unit, quantity, calories and category, mapped to JSON keys and
 * passable through a Parcel. Strings go straight into the parcel, while the nullable numbers each
 * get a 0/1 flag first, since a plain float or int slot cannot hold null.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FoodMeasurementsPost(
    @SerializedName("unit") val unit: String?,
    @SerializedName("quantity") val quantity: Float?,
    @SerializedName("calories") val calories: Int?,
    @SerializedName("category") val category: String?
) : Parcelable {
    /**
     * Mirrors writeToParcel's order: for quantity 1.5 and calories null it reads unit, flag 1,
     * 1.5, flag 0, then category.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unit)
        if (quantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(quantity)
        }
        if (calories == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(calories)
        }
        parcel.writeString(category)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FoodMeasurementsPost> {
            override fun createFromParcel(parcel: Parcel) = FoodMeasurementsPost(parcel)
            override fun newArray(size: Int): Array<FoodMeasurementsPost?> = arrayOfNulls(size)
        }
    }
}
