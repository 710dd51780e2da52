/*
 * Holds the packet IDs returned by a sync and carries them through a Parcel as one string list.
 */
package com.application.continuex.features.ble.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataSyncResponse(
    @SerializedName("packetIds")
    val packetIds: List<String>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList writes a length of -1 for a null list, and createStringArrayList returns
        // null for that length, so a null packetIds stays null after the round trip.
        dest.writeStringList(packetIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DataSyncResponse> {
        override fun createFromParcel(parcel: Parcel): DataSyncResponse {
            return DataSyncResponse(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<DataSyncResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataSyncResponse> = Creator()
    }
}
