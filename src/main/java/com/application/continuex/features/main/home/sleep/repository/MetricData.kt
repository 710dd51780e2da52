/*
 * Holds the text for a metric's type and units, filled by Gson from the metric_type and
 * metric_units keys, and made Parcelable so it can be passed between Android components. Both
 * blocks go through the parcel as Serializable values.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName

data class MetricData(
    @SerializedName("metric_type")
    val metricType: TextBlock? = null,
    @SerializedName("metric_units")
    val metricUnit: TextBlock? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetricData> = object : Parcelable.Creator<MetricData> {
            // Reads in the same order writeToParcel writes: type first, then unit.
            override fun createFromParcel(parcel: Parcel) = MetricData(
                parcel.readSerializable() as TextBlock?,
                parcel.readSerializable() as TextBlock?
            )

            override fun newArray(size: Int) = arrayOfNulls<MetricData>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(metricType)
        dest.writeSerializable(metricUnit)
    }
}
