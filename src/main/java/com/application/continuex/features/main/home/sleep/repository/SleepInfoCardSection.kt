/*
 * SleepInfoCardSection holds a title TextBlock, read from the JSON key title, and an optional list
 * of InfoCards. It parcels them in a fixed order: the title as a Serializable, then a presence
 * flag, a count and each card. The Parcel constructor reads them back in that same order. A null
 * list is written as flag 0 with no count, so it is restored as null rather than as an empty list.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.TextBlock
import com.application.continuex.features.main.home.v2.dtos.Section
import com.google.gson.annotations.SerializedName
import java.io.Serializable

public data class SleepInfoCardSection(
    @SerializedName("title") val textBlock: TextBlock? = null,
    @SerializedName("info_cards") val infoCards: List<InfoCard>? = null
) : Section(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as TextBlock?,
        parcel.readInt().takeIf { it != 0 }?.let {
            ArrayList<InfoCard>().apply {
                repeat(parcel.readInt()) {
                    add(InfoCard.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The title goes first because the constructor reads it before the card flag.
        dest.writeSerializable(textBlock)
        dest.writeInt(infoCards?.let { 1 } ?: 0)
        infoCards?.let {
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SleepInfoCardSection> {
        override fun createFromParcel(parcel: Parcel): SleepInfoCardSection {
            return SleepInfoCardSection(parcel)
        }

        override fun newArray(size: Int): Array<SleepInfoCardSection?> {
            return arrayOfNulls(size)
        }
    }
}
