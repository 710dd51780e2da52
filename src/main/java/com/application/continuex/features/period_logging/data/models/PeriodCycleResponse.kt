/*
 * Holds a list of dated cycle entries plus pagination data from JSON and parcels them: the list as
 * a presence flag, a count and each entry written inline, then pagination behind its own flag.
 */
package com.application.continuex.features.period_logging.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PeriodCycleResponse(
    @SerializedName("dates") val dates: List<PeriodCycleDate>? = null,
    @SerializedName("pagination") val pagination: PeriodPagination? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size and each date
        if (dates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two dates the parcel holds 1, 2 and then both entries; an empty list writes 1, 0
            // and reads back as an empty list, not null.
            parcel.writeInt(dates.size)
            // Entries carry no per-item flag, so the list type allows no null elements.
            for (date in dates) {
                date.writeToParcel(parcel, flags)
            }
        }
        if (pagination == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pagination.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PeriodCycleResponse> {
        override fun createFromParcel(parcel: Parcel): PeriodCycleResponse {
            return PeriodCycleResponse(
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = java.util.ArrayList<PeriodCycleDate>(size)
                    repeat(size) {
                        list.add(PeriodCycleDate.createFromParcel(parcel))
                    }
                    list
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    // Read through its CREATOR, so it must consume exactly what
                    // pagination.writeToParcel wrote.
                    PeriodPagination.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<PeriodCycleResponse?> = arrayOfNulls(size)
    }
}
