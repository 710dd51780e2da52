/*
 * Carries only the footer's "text" string and parcels it as one string with no presence flag,
 * because readString gives back null when null was written.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FooterTitle(
    @SerializedName("text") val text: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FooterTitle> {
        override fun createFromParcel(parcel: Parcel): FooterTitle = FooterTitle(
            parcel.readString()
        )

        override fun newArray(size: Int): Array<FooterTitle?> = arrayOfNulls(size)
    }
}
