/*
 * Wraps the list of timeline cards and parcels it by hand: a presence flag, then a count, then
 * each card as a Serializable.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HomeBottomSection(
    @SerializedName("timeline")
    val timeline: List<TimelineCard>? = null
) : Parcelable {
    /**
     * Mirrors writeToParcel: a flag of 0 yields a null list, and otherwise the next int is the
     * count. For example, flag 1 and count 2 read two serialized cards into a new ArrayList.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val text = arrayListOf<TimelineCard>()
            repeat(parcel.readInt()) {
                text.add(parcel.readSerializable() as TimelineCard)
            }
            text
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list still writes flag 1 and count 0, so it comes back as an empty list rather
        // than null.
        if (timeline == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeline.size)
            timeline.forEach { parcel.writeSerializable(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeBottomSection> {
        override fun createFromParcel(parcel: Parcel): HomeBottomSection {
            return HomeBottomSection(parcel)
        }

        override fun newArray(size: Int): Array<HomeBottomSection?> {
            return arrayOfNulls(size)
        }
    }
}
