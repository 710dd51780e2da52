/*
 * Groups the measurement options for an exercise, of which only a default DefaultMeasurement is
 * carried. In a Parcel it takes one flag int, followed by the DefaultMeasurement fields when the
 * flag is 1.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.repository

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Measurements(

    @SerializedName("default")
    val defaultMeasurement: DefaultMeasurement?
)
:Parcelable{
    constructor(parcel: android.os.Parcel) : this(
        if (parcel.readInt() == 0) null else DefaultMeasurement.CREATOR.createFromParcel(parcel)
    )

    /**
     * Writing 0 for null lets the constructor return null without reading any DefaultMeasurement
     * fields. This keeps the parcel position aligned for the caller's next read.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        if (defaultMeasurement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            defaultMeasurement.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Measurements> {
        override fun createFromParcel(parcel: android.os.Parcel): Measurements {
            return Measurements(parcel)
        }

        override fun newArray(size: Int): Array<Measurements?> {
            return arrayOfNulls(size)
        }
    }
}
