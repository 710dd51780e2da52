/*
 * Wraps one optional text string that Gson maps from the text key and that is parcelled as a
 * single nullable string.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Subtitle(
    @SerializedName("text")
    val text: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString and readString carry null through unchanged, so no presence flag is needed.
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subtitle> {
        override fun createFromParcel(parcel: Parcel): Subtitle {
            return Subtitle(parcel.readString())
        }

        override fun newArray(size: Int): Array<Subtitle?> {
            return arrayOfNulls(size)
        }
    }
}
