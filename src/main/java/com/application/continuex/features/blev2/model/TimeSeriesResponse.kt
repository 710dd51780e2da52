package com.application.continuex.features.blev2.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Main response model
data class TimeSeriesResponse(
    @SerializedName("timeseries_type") val timeSeriesType: String?,
    @SerializedName("timeseries_data") val timeSeriesData: List<TimeSeriesData>?
) : Parcelable {
    /**
     * Reads the type string first, then the list flag, the count and the entries, mirroring
     * writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { length ->
            ArrayList<TimeSeriesData>(length).apply {
                // Each entry reads its own nested timestamp and metrics in turn, so any change to
                // the TimeSeriesData layout also shifts this list.
                repeat(length) {
                    add(TimeSeriesData.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeSeriesType)
        // A null list writes a single 0 flag; an empty list writes 1 followed by a count of 0.
        if (timeSeriesData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(timeSeriesData.size)
            timeSeriesData.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimeSeriesResponse> {
        override fun createFromParcel(parcel: Parcel): TimeSeriesResponse {
            return TimeSeriesResponse(parcel)
        }

        override fun newArray(size: Int): Array<TimeSeriesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
