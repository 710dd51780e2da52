/*
 * Pairs a list of color hex strings with a list of float intervals from JSON and copies both into
 * a Parcel. The string list goes first through the platform list helpers. The intervals follow as
 * a 0/1 presence flag, a count and the floats, and the Parcel constructor reads them back in that
 * order.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ColorRanges(
    @SerializedName("color_hex") val colorHex: List<String>?,
    @SerializedName("intervals")val intervals: List<Float>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        colorHex = parcel.createStringArrayList(),
        intervals = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readFloat() }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(colorHex)
        if (intervals == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The count lets List(size) on the read side take exactly as many floats as were
            // written.
            parcel.writeInt(intervals.size)
            intervals.forEach {
                parcel.writeFloat(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ColorRanges> {
        override fun createFromParcel(parcel: Parcel): ColorRanges {
            return ColorRanges(parcel)
        }

        override fun newArray(size: Int): Array<ColorRanges?> {
            return arrayOfNulls(size)
        }
    }
}
