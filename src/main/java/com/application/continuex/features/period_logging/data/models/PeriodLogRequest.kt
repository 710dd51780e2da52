/*
 * Holds two optional lists of Long values for a log request, named added_timestamps and
 * removed_timestamps for Gson, and moves them through an Android Parcel. writeToParcel and
 * createFromParcel must stay mirror images, each list going out as a presence flag, a size and
 * then its values.
 */
package com.application.continuex.features.period_logging.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PeriodLogRequest(
    @SerializedName("added_timestamps") val addedTimestamps: List<Long>? = null,
    @SerializedName("removed_timestamps") val removedTimestamps: List<Long>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeriodLogRequest> = object : Parcelable.Creator<PeriodLogRequest> {
            override fun createFromParcel(parcel: Parcel): PeriodLogRequest {
                // Reads in exactly the order writeToParcel wrote, added list first and then
                // removed. A flag of 0 means no size or values follow for that list.
                return PeriodLogRequest(
                    addedTimestamps = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readLong() },
                    removedTimestamps = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readLong() },
                )
            }

            override fun newArray(size: Int): Array<PeriodLogRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag keeps null apart from empty. Null writes only 0, an empty list writes 1 then 0,
        // and [5, 9] writes 1, 2, 5L, 9L.
        if (addedTimestamps == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(addedTimestamps.size)
            addedTimestamps.forEach(dest::writeLong)
        }
        if (removedTimestamps == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(removedTimestamps.size)
            removedTimestamps.forEach(dest::writeLong)
        }
    }
}
