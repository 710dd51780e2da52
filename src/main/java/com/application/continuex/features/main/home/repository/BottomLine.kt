/*
 * Wraps a single nullable text string, read from JSON by Gson and passed between components as a
 * Parcelable.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BottomLine(
        @SerializedName("text")
        val text: String?
):Parcelable {
    /**
     * Reads the single string that writeToParcel writes; Parcel's readString and writeString carry
     * null themselves, so no presence flag is needed.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()
    ) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomLine> {
            override fun createFromParcel(parcel: Parcel): BottomLine {
                return BottomLine(parcel)
            }

            override fun newArray(size: Int): Array<BottomLine?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }
}
