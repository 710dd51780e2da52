/*
 * Models one sample with a nullable time and string value, low and high, filled by Gson and
 * parceled in a fixed order that createFromParcel reads back field by field.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills time from either the "time" or the "start_time" key.
 */
data class DataPoint(
    @SerializedName(value = "time", alternate = ["start_time"]) var time: Long? = null,
    @SerializedName("value") var value: String? = null,
    @SerializedName("low") var low: String? = null,
    @SerializedName("high") var high: String? = null
) : Parcelable {
    // True when the value is null or empty
    val isEmptyValue: Boolean get() = value.isNullOrEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast time to a non-null Long for writeLong, since
        // a var property could change between the check and the use.
        val time = this.time
        if (time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(time)
        }
        dest.writeString(value)
        dest.writeString(low)
        dest.writeString(high)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DataPoint> {
        override fun createFromParcel(parcel: Parcel): DataPoint = DataPoint(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<DataPoint?> = arrayOfNulls(size)
    }
}
