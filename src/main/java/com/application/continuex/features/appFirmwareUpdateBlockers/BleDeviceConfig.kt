/*
 * Carries the device-control-page flag and a list of prefix strings from the JSON config. It is
 * Parcelable and uses the same presence-int encoding for its nullable Boolean.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BleDeviceConfig(
    @SerializedName("show_device_control_page") val showDeviceControlPage: Boolean? = null,
    @SerializedName("prefix_list") val prefixList: List<String>? = null
) : Parcelable {
    /**
     * createStringArrayList returns null when writeStringList wrote a null list, so a missing
     * prefix_list stays null after a round trip.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        showDeviceControlPage?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeStringList(prefixList)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BleDeviceConfig> {
        override fun createFromParcel(parcel: Parcel) = BleDeviceConfig(parcel)
        override fun newArray(size: Int): Array<BleDeviceConfig?> = arrayOfNulls(size)
    }
}
