/*
 * Carries one food item's id, name and optional measurements, named for Gson's JSON keys and
 * passable through an Android Parcel. The parcel holds id, name, then a presence flag, followed by
 * the measurements' fields when that flag is 1.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FoodItemDetailPost(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("measurements") val measurements: FoodMeasurementsPost?
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel wrote them; a flag of 0 yields null
     * measurements and reads nothing more.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { FoodMeasurementsPost.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        if (measurements == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            measurements.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FoodItemDetailPost> {
            override fun createFromParcel(parcel: Parcel) = FoodItemDetailPost(parcel)
            override fun newArray(size: Int): Array<FoodItemDetailPost?> = arrayOfNulls(size)
        }
    }
}
