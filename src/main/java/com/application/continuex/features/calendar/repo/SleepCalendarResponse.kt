/*
 * Holds the list of SleepDate entries returned by the sleep calendar call, and parcels it as a
 * presence flag, a count and then each entry in order.
 */
package com.application.continuex.features.calendar.repo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SleepCalendarResponse(
    @SerializedName("dates")
    val dates: List<SleepDate>?
) : Parcelable {
    // A presence flag, then the size and the items of the list
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<SleepDate>().createFromParcel(parcel) }
    )

    /**
     * Entries are read back through parcelableCreator, which fetches SleepDate's CREATOR, so
     * SleepDate must be Parcelable and must read exactly what its writeToParcel writes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (dates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dates.size)
            for (date in dates) {
                date.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SleepCalendarResponse> {
            override fun createFromParcel(parcel: Parcel): SleepCalendarResponse =
                SleepCalendarResponse(parcel)

            override fun newArray(size: Int): Array<SleepCalendarResponse?> = arrayOfNulls(size)
        }
    }
}
