/*
 * Wraps an optional InfoData under the JSON key "data" and passes it through a Parcel behind a 0/1
 * presence flag.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InfoSection(
    @SerializedName("data") val data: InfoData? = null
): Parcelable{
    /**
     * A 0 flag means nothing follows. Otherwise InfoData's constructor consumes the title,
     * subtitle and blog-section fields that its writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else InfoData.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoSection> {
        override fun createFromParcel(parcel: Parcel): InfoSection {
            return InfoSection(parcel)
        }

        override fun newArray(size: Int): Array<InfoSection?> {
            return arrayOfNulls(size)
        }
    }
}
