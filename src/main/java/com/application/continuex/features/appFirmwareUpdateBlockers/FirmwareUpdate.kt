/*
 * Holds one firmware update entry that Gson fills from JSON, and lets it travel inside a Parcel.
 * Every field is nullable and defaults to null. writeToParcel and CREATOR.createFromParcel must
 * walk the fields in the same order. Each Int or Popup field is written as a presence int (0 for
 * null, 1 otherwise) followed by its value. The three strings go through writeString and
 * readString, which carry null on their own.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FirmwareUpdate(

    @SerializedName("update_type")
    val updateType: Int? = null,

    @SerializedName("popup")
    val popup: Popup? = null,

    @SerializedName("min_battery")
    val minBattery: Int? = null,

    @SerializedName("device_type")
    val deviceType: String? = null,

    @SerializedName("release_type")
    val releaseType: String? = null,

    @SerializedName("version")
    val version: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FirmwareUpdate> {
            // Reads a presence int before each Int or Popup field, and any nonzero marker counts
            // as present.
            override fun createFromParcel(parcel: Parcel) = FirmwareUpdate(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else Popup.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size : Int): Array<FirmwareUpdate?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // For example, updateType = 3 writes 1 then 3, while null writes only 0, so the reader
            // takes one int instead of two.
            updateType.also {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            popup.also {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    // The Popup is written inline with no class name, so the reader must call
                    // Popup.CREATOR at exactly this position.
                    it.writeToParcel(dest, flags)
                }
            }
            minBattery.also {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            writeString(deviceType)
            writeString(releaseType)
            writeString(version)
        }
    }
}
