package com.application.continuex.features.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A single navigation rule.
 *
 * @param condition The condition for this rule.
 * @param nextPage The ID of the next page to go to if the condition is met.
 */
data class NavigationRule(
    @field:SerializedName("condition") val condition: Condition? = null,
    @field:SerializedName("next_page") val nextPage: String?
) : Parcelable {
    /**
     * The condition's presence marker comes first and nextPage last; ConditionalNext reads several
     * rules back to back, so one misordered read corrupts the rest of the list.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Condition.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null condition is stored as a single 0; otherwise 1 is followed by the Condition's own
        // fields in place.
        if (condition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            condition.writeToParcel(parcel, flags)
        }
        parcel.writeString(nextPage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NavigationRule> {
        override fun createFromParcel(parcel: Parcel): NavigationRule = NavigationRule(parcel)
        override fun newArray(size: Int): Array<NavigationRule?> = arrayOfNulls(size)
    }
}
