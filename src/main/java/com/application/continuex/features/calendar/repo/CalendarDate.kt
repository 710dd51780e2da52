/*
 * Pairs a date string with its list of BioMarker readings, read from JSON by Gson and flattened
 * into a Parcel. Each marker is written by its own writeToParcel and read back by
 * BioMarker.CREATOR, so this layout must stay in step with BioMarker's.
 */
package com.application.continuex.features.calendar.repo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CalendarDate(
    @SerializedName("date")
    val date: String?,
    @SerializedName("bio_markers")
    val bioMarkers: List<BioMarker>?,
) : Parcelable {
    // A presence flag, then the size and the items of the list
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { BioMarker.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        // An empty list writes 1 then 0 and comes back empty rather than null, and the items carry
        // no flag of their own.
        if (bioMarkers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bioMarkers.size)
            for (marker in bioMarkers) {
                marker.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarDate> {
            override fun createFromParcel(parcel: Parcel): CalendarDate = CalendarDate(parcel)
            override fun newArray(size: Int): Array<CalendarDate?> = arrayOfNulls(size)
        }
    }
}
