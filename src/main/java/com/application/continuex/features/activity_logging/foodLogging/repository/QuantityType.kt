/*
 * Pairs a type string with a list of string values, mapped to JSON keys and passable through a
 * Parcel.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuantityType(
    @SerializedName("type") val type: String?,
    @SerializedName("values") val values: List<String>?
) : Parcelable {
    /**
     * createStringArrayList reads the list that writeStringList wrote, so the two calls must stay
     * in this order after the type string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QuantityType> {
        override fun createFromParcel(parcel: Parcel) = QuantityType(parcel)
        override fun newArray(size: Int): Array<QuantityType?> = arrayOfNulls(size)
    }
}
