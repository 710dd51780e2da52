/*
 * Holds home page settings from JSON: a nullable device icon flag and a nullable
 * FirmwareBetaMetrics, made Parcelable with a presence int ahead of each field. After its marker,
 * the nested metrics object writes its own fields inline. createFromParcel hands the parcel to
 * FirmwareBetaMetrics.CREATOR at that point, so both sides must also agree on the nested layout.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomePageMetaData(

    @SerializedName("show_device_icon")
    val showDeviceIcon: Boolean? = null,

    @SerializedName("firmware_beta_metrics")
    val firmwareBetaMetrics: FirmwareBetaMetrics? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<HomePageMetaData> {
            override fun createFromParcel(parcel: Parcel) = HomePageMetaData(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else FirmwareBetaMetrics.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size : Int): Array<HomePageMetaData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            showDeviceIcon.also {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            firmwareBetaMetrics.also {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    // Passes the same dest and flags down so that the nested fields follow in the
                    // same stream.
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }
}
