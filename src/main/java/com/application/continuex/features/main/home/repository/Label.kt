/*
 * Wraps a single JSON "text" value and parcels it as one string; writeString and readString carry
 * null through without a separate flag.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Label(
    @SerializedName("text") val text: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Label> {
            override fun createFromParcel(parcel: Parcel) = Label(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<Label>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }
}
