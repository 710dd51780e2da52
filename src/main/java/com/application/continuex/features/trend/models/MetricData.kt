/*
 * Describes one metric with a type string, a label, units and a list of values, filled by Gson and
 * moved through a Parcel. The type is written as a plain nullable string. The label, units and
 * values each get a 0/1 presence flag, and the values also get a count before their elements. The
 * Parcel constructor and writeToParcel must list the fields in the same order, because the Parcel
 * holds no field names or types.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MetricData(
    @SerializedName("type") val type: String?,
    @SerializedName("label") val label: Label?,
    @SerializedName("metric_units") val metricUnits: MetricUnits?,
    @SerializedName("values") val values: List<Value>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if(parcel.readInt() == 0) null else Label.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else MetricUnits.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else List(parcel.readInt()) {
            (Value.CREATOR.createFromParcel(parcel))
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if(label == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            label.writeToParcel(parcel, flags)
        }
        if(metricUnits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metricUnits.writeToParcel(parcel, flags)
        }
        if(values == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: two values write 1, then 2, then both values. A null list writes only 0,
            // and an empty list writes 1 and then 0.
            parcel.writeInt(values.size)
            values.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetricData> {
        override fun createFromParcel(parcel: Parcel): MetricData {
            return MetricData(parcel)
        }

        override fun newArray(size: Int): Array<MetricData?> {
            return arrayOfNulls(size)
        }

    }

}
