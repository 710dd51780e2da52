/*
 * Pairs a date string with optional cycle data and parcels both, nesting the PeriodCycleData
 * fields inline after a presence flag rather than writing a separate parcelable.
 */
package com.application.continuex.features.period_logging.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PeriodCycleDate(
    @SerializedName("date") val date: String? = null,
    @SerializedName("data") val data: PeriodCycleData? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        // Presence flag followed by the cycle data, if any
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This nested write and PeriodCycleData.createFromParcel below must stay in step,
            // since nothing marks where the nested fields end.
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PeriodCycleDate> {
        override fun createFromParcel(parcel: Parcel): PeriodCycleDate {
            return PeriodCycleDate(
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    PeriodCycleData.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<PeriodCycleDate?> = arrayOfNulls(size)
    }
}
