/*
 * Carries three optional integers parsed by Gson from duration, device_connected and
 * device_disconnected. writeToParcel puts a presence flag before each value, and createFromParcel
 * reads those flags back, so a null value comes back as null.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RefreshDuration(
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("device_connected")
    val deviceConnected: Int? = null,
    @SerializedName("device_disconnected")
    val deviceDisconnected: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefreshDuration> = object :
            Parcelable.Creator<RefreshDuration> {
            // Each argument reads a flag, then reads a value only when the flag is nonzero, so the
            // order here must match writeToParcel exactly; for duration 30 with both device fields
            // null, the parcel holds 1, 30, 0, 0 and reads back as RefreshDuration(30, null,
            // null).
            override fun createFromParcel(parcel: Parcel) = RefreshDuration(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<RefreshDuration>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag: 0 = null, 1 = value follows
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        if (deviceConnected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deviceConnected)
        }
        if (deviceDisconnected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deviceDisconnected)
        }
    }
}
