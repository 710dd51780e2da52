/*
 * Wraps the nullable is_sleep_computed flag from JSON and parcels it as two ints, because the
 * nullable Boolean needs a presence flag alongside its value.
 */
package com.application.continuex.features.calendar.repo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SleepData(
    @SerializedName("is_sleep_computed")
    val isSleepComputed: Boolean?
) : Parcelable {
    // A presence flag precedes the nullable flag value
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isSleepComputed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // true becomes 1, 1 and false becomes 1, 0, the reader maps any nonzero second int to
            // true, and null is the single 0.
            dest.writeInt(if (isSleepComputed) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SleepData> {
            override fun createFromParcel(parcel: Parcel): SleepData = SleepData(parcel)
            override fun newArray(size: Int): Array<SleepData?> = arrayOfNulls(size)
        }
    }
}
