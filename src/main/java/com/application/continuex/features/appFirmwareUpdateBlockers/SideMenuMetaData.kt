/*
 * Holds two optional menu flags that Gson maps from show_profile and show_device_settings and that
 * can travel in a Parcel. Each Boolean takes one int when null and two when set, so the writer and
 * reader must agree on this layout and on field order.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SideMenuMetaData(
    @SerializedName("show_profile")
    val showProfile: Boolean? = null,
    @SerializedName("show_device_settings")
    val showDeviceSettings: Boolean? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable boolean is written as a presence flag followed by the value
        if (showProfile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // true is stored as 1 and false as 0, so a false showProfile becomes the ints 1, 0.
            dest.writeInt(if (showProfile) 1 else 0)
        }
        if (showDeviceSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showDeviceSettings) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SideMenuMetaData> {
        override fun createFromParcel(parcel: Parcel): SideMenuMetaData {
            // Any nonzero value reads as true. Arguments run in order, so showProfile's ints are
            // consumed before showDeviceSettings'.
            return SideMenuMetaData(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SideMenuMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
