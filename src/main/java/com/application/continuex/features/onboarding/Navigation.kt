package com.application.continuex.features.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Navigation configuration for a page.
 *
 * @param nextPage The ID of the default next page.
 * @param conditionalNext Configuration for conditional navigation.
 * @param allowBack Whether the user can go back to the previous page from here.
 * @param isFinalPage Whether this is the last page in the flow.
 */
data class Navigation(
    @field:SerializedName("next_page") val nextPage: String? = null,
    @field:SerializedName("conditional_next") val conditionalNext: ConditionalNext? = null,
    @field:SerializedName("allow_back") val allowBack: Boolean? = null,
    @field:SerializedName("is_final_page") val isFinalPage: Boolean? = null
) : Parcelable {
    /**
     * Reads nextPage, an optional nested ConditionalNext, then two optional flags, matching the
     * write order below; a mismatch corrupts every following field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ConditionalNext.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextPage)
        // The nested object writes itself in place after a presence marker, so its whole encoding
        // sits between nextPage and allowBack.
        if (conditionalNext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            conditionalNext.writeToParcel(parcel, flags)
        }
        // Booleans use a presence int followed by a 0 or 1 value, keeping null, false and true
        // distinct after unparcelling.
        if (allowBack == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowBack) 1 else 0)
        }
        if (isFinalPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFinalPage) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Navigation> {
        override fun createFromParcel(parcel: Parcel): Navigation = Navigation(parcel)
        override fun newArray(size: Int): Array<Navigation?> = arrayOfNulls(size)
    }
}
