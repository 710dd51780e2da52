/*
 * Describes a fill by a type string and an optional gradient and carries both through a Parcel.
 */
package com.application.continuex.features.livePage.rv.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Fill(
    @SerializedName("type") val type: String? = null,
    @SerializedName("gradient") val gradient: Gradient? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so type needs no presence
        // flag, unlike gradient.
        parcel.writeString(type)
        if (gradient == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gradient.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fill> {
        override fun createFromParcel(parcel: Parcel): Fill {
            // Values are read in the order they were written: the type string, then the gradient
            // flag, then the gradient body when the flag is 1.
            return Fill(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Gradient.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Fill?> {
            return arrayOfNulls(size)
        }
    }
}
