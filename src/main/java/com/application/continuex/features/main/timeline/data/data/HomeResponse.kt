/*
 * Top-level home payload from JSON, holding onboarding items, a bottom section and a top section,
 * each of which may be null. Parceling writes the three parts in a fixed order. Each part is
 * preceded by an int flag: 1 when present, 0 when null. The Parcel constructor reads the parts
 * back in that same order.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class HomeResponse(
    @SerializedName("onboarding")
    val onboarding: List<OnboardingItem>? = null,

    @SerializedName("bottom_section")
    val bottomSection: HomeBottomSection? = null,

    @SerializedName("top_section")
    val topSection: HomeTopSection? = null
) : Parcelable {
    /**
     * Each readInt consumes one presence flag or count. Reordering these reads without changing
     * writeToParcel would misalign the stream.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) ArrayList<OnboardingItem>().apply {
            repeat(parcel.readInt()) {
                // Items are read with the creator from parcelableCreator. This matches the
                // writeToParcel call made for each item on the write side.
                add(parcelableCreator<OnboardingItem>().createFromParcel(parcel))
            }
        } else null,
        if (parcel.readInt() != 0) HomeBottomSection.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) HomeTopSection.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (onboarding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(onboarding.size)
            onboarding.forEach { it.writeToParcel(parcel, flags) }
        }
        if (bottomSection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bottomSection.writeToParcel(parcel, flags)
        }
        if (topSection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            topSection.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeResponse> {
        override fun createFromParcel(parcel: Parcel): HomeResponse {
            return HomeResponse(parcel)
        }

        override fun newArray(size: Int): Array<HomeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
