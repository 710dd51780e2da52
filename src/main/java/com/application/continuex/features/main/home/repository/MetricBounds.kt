/*
 * Holds a numerator and a denominator as strings from JSON, and writes them to a Parcel in that
 * order.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MetricBounds(
    @SerializedName("numerator")
    val numerator: String?,
    @SerializedName("denominator")
    val denominator: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so these fields need no presence flag. createFromParcel must
        // read numerator before denominator, or the two values swap.
        parcel.writeString(numerator)
        parcel.writeString(denominator)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetricBounds> {
        override fun createFromParcel(parcel: Parcel): MetricBounds {
            return MetricBounds(
                parcel.readString(),  // numerator
                parcel.readString()   // denominator
            )
        }

        override fun newArray(size: Int): Array<MetricBounds?> {
            return arrayOfNulls(size)
        }
    }
}
