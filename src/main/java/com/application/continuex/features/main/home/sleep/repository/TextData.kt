/*
 * Holds one optional string, mapped by Gson from the JSON key "text" and carried between Android
 * components as a Parcelable. The private Parcel constructor reads back the single string that
 * writeToParcel writes, so the two must stay in step.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TextData(
    @SerializedName("text") val text: String? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(parcel.readString()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Static field that Android looks up to rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextData> = object : Parcelable.Creator<TextData> {
            override fun createFromParcel(parcel: Parcel): TextData {
                return TextData(parcel)
            }

            override fun newArray(size: Int): Array<TextData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
