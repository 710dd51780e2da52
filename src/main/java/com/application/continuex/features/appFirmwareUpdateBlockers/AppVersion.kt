/*
 * Holds the version-support flags and version strings that Gson parses from JSON, and makes them
 * Parcelable. Each nullable Boolean is written as a presence int followed by a 0/1 value. The
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppVersion(
    @SerializedName("is_supported") val isSupported: Boolean? = null,
    @SerializedName("requires_hard_update") val requiresHardUpdate: Boolean? = null,
    @SerializedName("soft_update_available") val softUpdateAvailable: Boolean? = null,
    @SerializedName("current_version") val currentVersion: String? = null,
    @SerializedName("soft_update_version") val softUpdateVersion: String? = null,
    @SerializedName("hard_update_version") val hardUpdateVersion: String? = null
) : Parcelable {
    /**
     * Fields are read back in write order. For a Boolean, a leading 0 means null and no second int
     * is read, so true arrives as 1,1 and false as 1,0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        isSupported?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        requiresHardUpdate?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        softUpdateAvailable?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeString(currentVersion)
        parcel.writeString(softUpdateVersion)
        parcel.writeString(hardUpdateVersion)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so that it compiles to the static CREATOR field Android looks
     * up when rebuilding a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<AppVersion> {
        override fun createFromParcel(parcel: Parcel) = AppVersion(parcel)
        override fun newArray(size: Int): Array<AppVersion?> = arrayOfNulls(size)
    }
}
