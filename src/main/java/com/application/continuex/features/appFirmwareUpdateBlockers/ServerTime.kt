/*
 * Carries three optional values for a server time: a millisecond count, an RFC 3339 string and a
 * time zone string. Gson fills them from JSON keys of the same names, and Android passes the
 * object as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order: presence flag, optional long, then the two strings.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServerTime(
    @SerializedName("epochMillis")
    val epochMillis: Long? = null,
    @SerializedName("rfc3339")
    val rfc3339: String? = null,
    @SerializedName("timeZone")
    val timeZone: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable long is written as a presence flag followed by the value
        if (epochMillis == null) {
            // A lone 0 flag marks null, and createFromParcel then skips reading a long.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(epochMillis)
        }
        // writeString accepts null, so the strings need no flag, but their order must match
        // createFromParcel.
        dest.writeString(rfc3339)
        dest.writeString(timeZone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServerTime> {
        override fun createFromParcel(parcel: Parcel): ServerTime {
            // Kotlin evaluates arguments left to right, which replays the write order: flag,
            // optional long, rfc3339, timeZone.
            return ServerTime(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ServerTime?> {
            return arrayOfNulls(size)
        }
    }
}
