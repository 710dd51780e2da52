/*
 * Wraps the list of CalendarDate entries found under the JSON key dates, and parcels it as a
 * presence flag, a count and then each entry written inline in order.
 */
package com.application.continuex.features.calendar.repo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CalendarDates(
    @SerializedName("dates")
    val dates: List<CalendarDate>?,
) : Parcelable {
    // A presence flag, then the size and the items of the list
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { CalendarDate.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (dates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Three dates give 1, then 3, then the three entries, and the constructor uses that
            // count to call CalendarDate.CREATOR exactly that many times.
            dest.writeInt(dates.size)
            for (date in dates) {
                date.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarDates> {
            override fun createFromParcel(parcel: Parcel): CalendarDates = CalendarDates(parcel)
            override fun newArray(size: Int): Array<CalendarDates?> = arrayOfNulls(size)
        }
    }
}
