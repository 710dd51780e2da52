/*
 * Pairs a Title with a click-action string parsed from JSON. It parcels the Title inline: a
 * presence int, then the Title's own fields, then the action string.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Cta(
    @SerializedName("title") val title: Title? = null,
    @SerializedName("click_action") val clickAction: String? = null
) : Parcelable {
    /**
     * Title.CREATOR is called only after a nonzero marker, so a null title consumes just one int
     * from the parcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        parcel.writeString(clickAction)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Cta> {
        override fun createFromParcel(parcel: Parcel) = Cta(parcel)
        override fun newArray(size: Int): Array<Cta?> = arrayOfNulls(size)
    }
}
