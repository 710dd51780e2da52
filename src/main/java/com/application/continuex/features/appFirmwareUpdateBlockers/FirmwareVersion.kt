/*
 * Carries three nullable flags about a firmware version, which Gson fills from JSON, and passes
 * them around as a Parcelable. writeToParcel stores each Boolean as two ints: a presence marker,
 * then 1 for true or 0 for false. createFromParcel reads the flags back in the same fixed order.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FirmwareVersion(

    @SerializedName("is_supported")
    val isSupported: Boolean? = null,

    @SerializedName("requires_hard_update")
    val requiresHardUpdate: Boolean? = null,

    @SerializedName("soft_update_available")
    val softUpdateAvailable: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FirmwareVersion> {
            // A null field takes one int and a set field takes two, so reading the fields out of
            // order would shift every later field.
            override fun createFromParcel(parcel: Parcel) = FirmwareVersion(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )

            override fun newArray(size : Int): Array<FirmwareVersion?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            isSupported.also {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    // For example, requiresHardUpdate = false writes 1 then 0, and the reader sees
                    // marker 1 and decodes 0 != 0 as false.
                    writeInt(if (it) 1 else 0)
                }
            }
            requiresHardUpdate.also {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            softUpdateAvailable.also {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
        }
    }
}
