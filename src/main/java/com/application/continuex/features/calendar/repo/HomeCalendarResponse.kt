/*
 * Carries the calendar section of the home calendar response, filled by Gson and parcelled as a
 * flag followed by the nested CalendarDates written inline.
 */
package com.application.continuex.features.calendar.repo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HomeCalendarResponse(
    @SerializedName("calendar")
    val calendar: CalendarDates?
) : Parcelable {
    // A presence flag precedes the nullable calendar
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CalendarDates.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (calendar == null) {
            dest.writeInt(0)
        } else {
            // The nested object is written without its class name, so the reader must already know
            // it is CalendarDates and call that CREATOR directly.
            dest.writeInt(1)
            calendar.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeCalendarResponse> {
            override fun createFromParcel(parcel: Parcel): HomeCalendarResponse =
                HomeCalendarResponse(parcel)

            override fun newArray(size: Int): Array<HomeCalendarResponse?> = arrayOfNulls(size)
        }
    }
}
