/*
 * Describes one chart: its type, refresh duration, DataPoint list, x-axis range and Granularity,
 * parsed by Gson from snake_case JSON keys. writeToParcel writes these five parts in a fixed
 * order, with a 0/1 flag before each nullable object, and createFromParcel reads them back in
 * exactly that order, delegating to each part's CREATOR. Reordering or adding a field means
 * changing both methods together, or every later read lands on the wrong bytes.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Graph(
    @SerializedName("type") var type: String? = null,
    @SerializedName("refresh_duration") var refreshDuration: RefreshDuration? = null,
    @SerializedName("data_points") var dataPoints: List<DataPoint>? = null,
    @SerializedName("x_axis_range") var xAxisRange: XAxisRange? = null,
    @SerializedName("granularity") var granularity: Granularity? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        val refreshDuration = this.refreshDuration
        if (refreshDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            refreshDuration.writeToParcel(dest, flags)
        }
        // The list is written as a flag, its size, then each point's fields back to back; for two
        // points that is 1, 2, then both points in list order.
        val dataPoints = this.dataPoints
        if (dataPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dataPoints.size)
            for (point in dataPoints) {
                point.writeToParcel(dest, flags)
            }
        }
        val xAxisRange = this.xAxisRange
        if (xAxisRange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            xAxisRange.writeToParcel(dest, flags)
        }
        val granularity = this.granularity
        if (granularity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            granularity.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Graph> {
        override fun createFromParcel(parcel: Parcel): Graph {
            val type = parcel.readString()
            val refreshDuration =
                if (parcel.readInt() == 0) null else RefreshDuration.CREATOR.createFromParcel(parcel)
            // The ArrayList is pre-sized to the count read back, and a count of 0 gives an empty
            // list rather than null, since only the flag decides null.
            val dataPoints = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<DataPoint>(size)
                repeat(size) { list.add(DataPoint.CREATOR.createFromParcel(parcel)) }
                list
            }
            val xAxisRange = if (parcel.readInt() == 0) null else XAxisRange.CREATOR.createFromParcel(parcel)
            val granularity = if (parcel.readInt() == 0) null else Granularity.CREATOR.createFromParcel(parcel)
            return Graph(type, refreshDuration, dataPoints, xAxisRange, granularity)
        }

        override fun newArray(size: Int): Array<Graph?> = arrayOfNulls(size)
    }
}
