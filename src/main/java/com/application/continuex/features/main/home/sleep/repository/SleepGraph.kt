/*
 * SleepGraph pairs optional metric data with an optional graph, using the JSON names from
 * SerializedName. Each part is parcelled as a 0/1 presence flag, followed by that object's own
 * parcel data when the flag is 1. The Parcel constructor reads the flags and objects in the same
 * order, so changing either side means changing both.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.trend.models.Graph
import com.google.gson.annotations.SerializedName

public data class SleepGraph(
    @SerializedName("metric_data") val metricData: MetricData? = null,
    @SerializedName("graph") val graph: Graph? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }
            ?.let { MetricData.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }
            ?.let { Graph.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Absent metric data writes only 0, so the reader skips MetricData and reads the graph
        // flag next.
        dest.writeInt(metricData?.let { 1 } ?: 0)
        metricData?.writeToParcel(dest, flags)

        dest.writeInt(graph?.let { 1 } ?: 0)
        graph?.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SleepGraph> {
        override fun createFromParcel(parcel: Parcel): SleepGraph {
            return SleepGraph(parcel)
        }

        override fun newArray(size: Int): Array<SleepGraph?> {
            return arrayOfNulls(size)
        }
    }
}
