/*
 * Holds one typed integer reading that Gson fills from JSON through the serialized names and that
 * passes between Android components as a Parcelable, with the private parcel constructor reading
 * fields in the exact order writeToParcel writes them.
 */
package com.application.continuex.features.calendar.repo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BioMarker(
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: Int?,
) : Parcelable {
    // A presence flag precedes the nullable value
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // A value of 5 is written as 1 then 5, while null is only the flag 0, so the reader skips
        // the second int.
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BioMarker> {
            override fun createFromParcel(parcel: Parcel): BioMarker = BioMarker(parcel)
            override fun newArray(size: Int): Array<BioMarker?> = arrayOfNulls(size)
        }
    }
}
