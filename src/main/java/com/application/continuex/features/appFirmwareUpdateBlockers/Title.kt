/*
 * Holds one optional text string that Gson maps from the text key and that Android passes as a
 * Parcelable.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Title(
    @SerializedName("text")
    val text: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Title> {
        override fun createFromParcel(parcel: Parcel): Title {
            // This single readString mirrors writeToParcel's single writeString, so any new field
            // needs matching changes in both.
            return Title(parcel.readString())
        }

        override fun newArray(size: Int): Array<Title?> {
            return arrayOfNulls(size)
        }
    }
}
