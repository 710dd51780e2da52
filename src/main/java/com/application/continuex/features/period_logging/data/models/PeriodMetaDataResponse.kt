/*
 * Carries three optional Int settings from a response, named cycle_length, period_duration and
 * min_gap_between_periods for Gson, and copies them through an Android Parcel. Each field is
 * written as a presence flag followed by its value only when present. CREATOR reads the fields
 * back in the same order.
 */
package com.application.continuex.features.period_logging.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PeriodMetaDataResponse(
    @SerializedName("cycle_length") val cycleLength: Int? = null,
    @SerializedName("period_duration") val periodDuration: Int? = null,
    @SerializedName("min_gap_between_periods") val minGapBetweenPeriods: Int? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeriodMetaDataResponse> = object : Parcelable.Creator<PeriodMetaDataResponse> {
            override fun createFromParcel(parcel: Parcel): PeriodMetaDataResponse {
                return PeriodMetaDataResponse(
                    cycleLength = if (parcel.readInt() == 0) null else parcel.readInt(),
                    periodDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
                    minGapBetweenPeriods = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<PeriodMetaDataResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing 0 alone for null keeps an absent value apart from a real 0. Null gives 0, a
        // value of 0 gives 1, 0, and 28 gives 1, 28. Reordering these blocks breaks reading unless
        // createFromParcel is reordered too.
        if (cycleLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cycleLength)
        }
        if (periodDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(periodDuration)
        }
        if (minGapBetweenPeriods == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minGapBetweenPeriods)
        }
    }
}
