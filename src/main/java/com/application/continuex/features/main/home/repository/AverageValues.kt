/*
 * Pairs an optional timestamp with a string value, read from JSON by Gson and passed as a
 * Parcelable whose constructor reads back exactly what writeToParcel writes.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AverageValues(
    @SerializedName("timestamp")
    val timestamp: Long?,
    @SerializedName("value")
    val value: String?
) : Parcelable {
    /**
     * The order must match writeToParcel: first the timestamp flag, then the Long only if the flag
     * is nonzero, then the string.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString()
    ) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AverageValues> {
            override fun createFromParcel(parcel: Parcel): AverageValues {
                return AverageValues(parcel)
            }

            override fun newArray(size: Int): Array<AverageValues?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null timestamp writes only its 0 flag, so value "12" at timestamp 1000 writes 1, 1000,
     * "12", while a missing timestamp writes 0, "12".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            // Write a boolean to indicate whether the Long is null or not
            parcel.writeInt(1)
            parcel.writeLong(timestamp)
        }
        parcel.writeString(value)
    }
}
