/*
 * Holds the optional collapsed top-section data. It parcels this as a 0/1 presence flag, followed,
 * when the flag is 1, by the TopSectionCollapsed object's own fields.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class HomeTopSection(
    @SerializedName("collapsed")
    val collapsed: TopSectionCollapsed? = null
) : Parcelable {
    /**
     * A flag of 0 gives a null collapsed value. Any other value makes the creator from
     * parcelableCreator read TopSectionCollapsed from the bytes that follow.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcelableCreator<TopSectionCollapsed>().createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (collapsed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            collapsed.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeTopSection> {
        override fun createFromParcel(parcel: Parcel): HomeTopSection {
            return HomeTopSection(parcel)
        }

        override fun newArray(size: Int): Array<HomeTopSection?> {
            return arrayOfNulls(size)
        }
    }
}
