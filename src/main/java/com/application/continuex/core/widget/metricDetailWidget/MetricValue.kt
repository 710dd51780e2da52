/*
 * Holds a metric's display text, unit text and numeric value, mapped from JSON by Gson field names
 * and flattened into a Parcel. writeToParcel and createFromParcel walk the three fields in the
 * same order, and each field sits behind an int flag that is 0 for null and 1 for present.
 */
package com.application.continuex.core.widget.metricDetailWidget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MetricValue(
    @SerializedName("value_text") val valueText: TextData?,
    @SerializedName("unit_text") val unitText: TextData?,
    @SerializedName("value") val value: Double?
) : Parcelable {
    /**
     * A nested TextData writes its bytes inline right after its flag, so the reader has to consume
     * them before it reaches the next flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (valueText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            valueText.writeToParcel(dest, flags)
        }
        if (unitText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            unitText.writeToParcel(dest, flags)
        }
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MetricValue> {
        override fun createFromParcel(parcel: Parcel): MetricValue {
            // Kotlin evaluates these arguments left to right, which keeps the reads in step with
            // the write order. For example, a null unitText reads flag 0 and moves straight on to
            // the value's flag.
            return MetricValue(
                if(parcel.readInt() == 0) null else TextData.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else TextData.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MetricValue?> {
            return arrayOfNulls(size)
        }
    }
}
