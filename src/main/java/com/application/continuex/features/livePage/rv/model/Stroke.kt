/*
 * Holds a stroke's type and color strings from JSON and makes them Parcelable by writing both as
 * nullable strings.
 */
package com.application.continuex.features.livePage.rv.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Stroke(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("color")
    val color: String? = null,
): Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match the Parcel constructor, which reads type first and color second; changing
     * one side alone would swap the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(color)
    }
    companion object CREATOR : Parcelable.Creator<Stroke> {
        override fun createFromParcel(parcel: Parcel): Stroke {
            return Stroke(parcel)
        }

        override fun newArray(size: Int): Array<Stroke?> {
            return arrayOfNulls(size)
        }
    }
}
