/*
 * Holds one nullable text value that Gson fills from the JSON key "text". Android parcels it as a
 * single string, which the CREATOR reads back into a new instance.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MetricType(
    @SerializedName("text")
    var text: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so a missing text survives the parcel round trip as null.
        dest.writeString(this.text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetricType?> =
            object : Parcelable.Creator<MetricType?> {
                override fun createFromParcel(source: Parcel): MetricType {
                    return MetricType(
                        text = source.readString()
                    )
                }

                override fun newArray(size: Int): Array<MetricType?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
