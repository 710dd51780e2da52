/*
 * Describes one firmware release as Gson parses it. For parcelling, writeToParcel writes the three
 * strings and then the nullable hard-update flag in a fixed order, and createFromParcel reads them
 * back in that same order. FirmwareReleasesResponse writes and reads each list item through these
 * two methods, so any change to the field order affects that class too.
 */
package com.application.continuex.features.ota.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FirmwareRelease(
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("device_type")
    val deviceType: String? = null,
    @SerializedName("release_type")
    val releaseType: String? = null,
    @SerializedName("hard_update")
    val isHardUpdate: Boolean? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(deviceType)
        dest.writeString(releaseType)
        // A leading 0/1 marks whether the flag is present; the value follows only when it is.
        if (isHardUpdate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isHardUpdate) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirmwareRelease> {
        override fun createFromParcel(parcel: Parcel): FirmwareRelease {
            return FirmwareRelease(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FirmwareRelease?> {
            return arrayOfNulls(size)
        }
    }

}
