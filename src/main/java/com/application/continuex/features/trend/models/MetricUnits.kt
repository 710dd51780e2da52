/*
 * Wraps one nullable unit text that Gson reads from the JSON key "text". Because it is a data
 * class, two instances with the same text compare equal.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MetricUnits(
    @SerializedName("text")
    val text: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetricUnits?> =
            object : Parcelable.Creator<MetricUnits?> {
                // Reads back the one string that writeToParcel wrote, so the field order on both
                // sides must stay matched.
                override fun createFromParcel(source: Parcel): MetricUnits {
                    return MetricUnits(
                        text = source.readString()
                    )
                }

                override fun newArray(size: Int): Array<MetricUnits?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
