/*
 * Pairs a nullable numeric "value" with its "units" string from JSON and parcels them as a
 * presence flag, the Long only when present, then the units string.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Granularity(
    @SerializedName("value") var value: Long? = null,
    @SerializedName("units") var units: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy allows the smart cast for writeLong; the flag is needed because a Long
        // slot alone cannot carry null.
        val value = this.value
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(value)
        }
        dest.writeString(units)
    }

    companion object CREATOR : Parcelable.Creator<Granularity> {
        override fun createFromParcel(parcel: Parcel): Granularity = Granularity(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Granularity?> = arrayOfNulls(size)
    }
}
