/*
 * Parcels an option by hand so that the nullable isOther keeps all three of its states through a
 * Parcel.
 */
package com.application.continuex.features.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One answer of a question; isOther marks the option whose answer the user types in.
 */
data class Option(
    @SerializedName("id") val id: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("is_other") val isOther: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        // A presence flag comes first. For example, null is written as just 0, true as 1 then 1,
        // and false as 1 then 0.
        if (isOther == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isOther) 1 else 0) }
    }

    companion object CREATOR : Parcelable.Creator<Option> {
        /**
         * Fields are read in the order writeToParcel wrote them, and the second readInt runs only
         * after a non-zero flag.
         */
        override fun createFromParcel(parcel: Parcel): Option =
            Option(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }
}
