/*
 * Holds the metric entries for a header, parsed by Gson and moved through a Parcel. Unlike the
 * other models here, it has no Parcel constructor, so the creator reads the layout directly.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HeaderSection(@SerializedName("metric_data") val metricData: List<MetricData>?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (metricData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Layout is a 0/1 flag, then the count, then each entry in order. An empty list writes
            // flag 1 and size 0 and reads back as an empty list, not null.
            parcel.writeInt(metricData.size)
            for (data in metricData) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderSection> {
        override fun createFromParcel(parcel: Parcel): HeaderSection {
            return HeaderSection(
                if(parcel.readInt() == 0) null else List(parcel.readInt()) {
                    MetricData.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<HeaderSection?> {
            return arrayOfNulls(size)
        }
    }


}
