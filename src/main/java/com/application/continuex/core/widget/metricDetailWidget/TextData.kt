/*
 * Wraps one nullable string for Gson and parcels it with writeString and readString alone, with no
 * presence flag, because those Parcel calls carry null themselves. Outer classes add their own
 * flag for a null TextData.
 */
package com.application.continuex.core.widget.metricDetailWidget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextData(
    @SerializedName("text") val text: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TextData> {
        override fun createFromParcel(parcel: Parcel): TextData {
            return TextData(parcel.readString())
        }

        override fun newArray(size: Int): Array<TextData?> {
            return arrayOfNulls(size)
        }
    }
}
