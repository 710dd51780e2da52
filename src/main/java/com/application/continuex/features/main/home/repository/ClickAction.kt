/*
 * Describes a click with an action name, optional text and optional Deeplink, read from JSON by
 * Gson and passed either as a Parcelable or as Java Serializable. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ClickAction(
        @SerializedName("action")
        val action: String?,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("deeplink")
        val deeplink: Deeplink?
):Parcelable, Serializable {
    /**
     * The two strings come first, then an int flag; only a nonzero flag makes it call
     * Deeplink.CREATOR to read the nested object.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Deeplink.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClickAction> {
            override fun createFromParcel(parcel: Parcel): ClickAction {
                return ClickAction(parcel)
            }

            override fun newArray(size: Int): Array<ClickAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * After a flag of 1 the deeplink writes itself through its own writeToParcel, so its data sits
     * inline right after the two strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(text)
        if (deeplink == null) {
            parcel.writeInt(0)
        } else {
            // Write a boolean to indicate whether the Deeplink object is null or not
            parcel.writeInt(1)
            deeplink.writeToParcel(parcel, flags)
        }
    }
}
