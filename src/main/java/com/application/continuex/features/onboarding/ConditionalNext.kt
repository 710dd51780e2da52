/*
 * Carries an optional list of navigation rules across an Android Parcel. Writing emits a presence
 * flag, then the rule count, then each rule's own parcel data. The Parcel constructor must read
 * these back in exactly that order.
 */
package com.application.continuex.features.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parent type to hold conditional rules for the next page.
 *
 * @param rules List of conditional rules.
 */
data class ConditionalNext(
    @field:SerializedName("rules") val rules: List<NavigationRule>?
) : Parcelable {
    /**
     * A leading 0 restores null rules. Otherwise the next int is the count: for example, 2 reads
     * two rules through NavigationRule.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<NavigationRule>(size).apply { repeat(size) { add(NavigationRule.CREATOR.createFromParcel(parcel)) } } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rules == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size must precede the elements so that the reader knows how many rules to
            // consume.
            parcel.writeInt(rules.size)
            rules.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConditionalNext> {
        override fun createFromParcel(parcel: Parcel): ConditionalNext = ConditionalNext(parcel)
        override fun newArray(size: Int): Array<ConditionalNext?> = arrayOfNulls(size)
    }
}
