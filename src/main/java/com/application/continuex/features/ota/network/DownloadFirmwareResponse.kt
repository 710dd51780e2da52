/*
 * Holds the presigned URL that the firmware download endpoint returns, filled by Gson from the
 * "presigned_url" key. It is parcelled as a single string, written and read at the same position,
 * and may be null.
 */
package com.application.continuex.features.ota.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DownloadFirmwareResponse(
    @SerializedName("presigned_url")
    val preSignedUrl: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(preSignedUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadFirmwareResponse> {
        override fun createFromParcel(parcel: Parcel): DownloadFirmwareResponse {
            return DownloadFirmwareResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<DownloadFirmwareResponse?> {
            return arrayOfNulls(size)
        }
    }

}
