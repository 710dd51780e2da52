/*
 * SleepEfficiencySection carries a sleep-efficiency card's text blocks, score, duration, breakdown
 * items and button label, and moves them to and from a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order. That order is three TextBlocks as Serializable, a
 * presence flag then the score, the duration as Serializable, a presence flag, a count and each
 * breakdown item, then the label string. CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.TextBlock
import com.application.continuex.features.main.home.v2.dtos.Section
import java.io.Serializable

public data class SleepEfficiencySection(
    val header: TextBlock? = null,
    val subHeader: TextBlock? = null,
    val textBlock: TextBlock? = null,
    val score: TextData? = null,
    val duration: Duration? = null,
    val breakdown: List<BreakdownItem>? = null,
    val clickButtonText: String? = null,
) : Section(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as TextBlock?,
        parcel.readSerializable() as TextBlock?,
        parcel.readSerializable() as TextBlock?,
        parcel.readInt().takeIf { it != 0 }?.let { TextData.CREATOR.createFromParcel(parcel) },
        parcel.readSerializable() as Duration?,
        parcel.createBreakdownList(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(header)
        dest.writeSerializable(subHeader)
        dest.writeSerializable(textBlock)
        dest.writeInt(score?.let { 1 } ?: 0)
        score?.writeToParcel(dest, flags)
        dest.writeSerializable(duration as Serializable?)
        // The flag comes before the size so that a null list writes no count, matching what
        // createBreakdownList expects.
        dest.writeInt(breakdown?.let { 1 } ?: 0)
        breakdown?.let {
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        }
        dest.writeString(clickButtonText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SleepEfficiencySection> {
        /**
         * Reads the presence flag, then for a nonzero flag a count and that many items; for
         * example, flag 1 and count 2 read two BreakdownItems, while flag 0 returns null without
         * reading a count.
         */
        private fun Parcel.createBreakdownList(): List<BreakdownItem>? {
            return if (readInt() == 0) null else {
                val size = readInt()
                List(size) { BreakdownItem.CREATOR.createFromParcel(this) }
            }
        }

        override fun createFromParcel(parcel: Parcel): SleepEfficiencySection {
            return SleepEfficiencySection(parcel)
        }

        override fun newArray(size: Int): Array<SleepEfficiencySection?> {
            return arrayOfNulls(size)
        }
    }
}
