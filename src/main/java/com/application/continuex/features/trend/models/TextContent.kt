/*
 * Holds one immutable, nullable text from the JSON key "text", defaulting to null. It is parcelled
 * as a single string that the CREATOR reads back.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TextContent(
    @SerializedName("text")
    val text: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextContent?> =
            object : Parcelable.Creator<TextContent?> {
                // Reads exactly the one string written above. Adding a field means writing and
                // reading it at the same position on both sides.
                override fun createFromParcel(source: Parcel): TextContent {
                    return TextContent(
                        text = source.readString()
                    )
                }

                override fun newArray(size: Int): Array<TextContent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
