/*
 * Wraps a single optional text field from JSON and makes it Parcelable by writing and reading just
 * that one string.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Denominator(
    @SerializedName("text") val text: String?
): Parcelable {
    /**
     * Reads the one string that writeToParcel wrote, so a null text comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Denominator> {
        override fun createFromParcel(parcel: Parcel): Denominator {
            return Denominator(parcel)
        }

        override fun newArray(size: Int): Array<Denominator?> {
            return arrayOfNulls(size)
        }
    }
}
