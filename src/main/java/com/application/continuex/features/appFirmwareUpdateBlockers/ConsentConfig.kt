/*
 * Carries the consent flag and a consent-types string from the JSON config. It is Parcelable,
 * writing the Boolean as a presence int plus a value and then the string.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConsentConfig(
    @SerializedName("show_consent") val showConsent: Boolean? = null,
    @SerializedName("consent_types") val consentTypes: String? = null
) : Parcelable {
    /**
     * The read order must match writeToParcel: a false flag reads as 1 then 0, and a null flag as
     * a single 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        showConsent?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeString(consentTypes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConsentConfig> {
        override fun createFromParcel(parcel: Parcel) = ConsentConfig(parcel)
        override fun newArray(size: Int): Array<ConsentConfig?> = arrayOfNulls(size)
    }
}
