/*
 * Holds a timestamp and its list of Metric readings as Gson parses them, and writes them to a
 * Parcel with a 0/1 presence flag before each nullable field, nesting each Metric's own encoding
 * inline.
 */
package com.application.continuex.features.blev2.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Second level: Represents a single timestamp entry.
data class TimeSeriesData(
    @SerializedName("timestamp") val timestamp: Long?,
    @SerializedName("metrics") val metrics: List<Metric>?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { length ->
            ArrayList<Metric>(length).apply {
                repeat(length) {
                    add(Metric.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (timestamp == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(timestamp)
        }
        // Two metrics write 1, 2, then both Metric records, which the constructor walks back in
        // the same order.
        if (metrics == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(metrics.size)
            metrics.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimeSeriesData> {
        override fun createFromParcel(parcel: Parcel): TimeSeriesData {
            return TimeSeriesData(parcel)
        }

        override fun newArray(size: Int): Array<TimeSeriesData?> {
            return arrayOfNulls(size)
        }
    }
}
