/*
 * Holds the release list that Gson parses from "firmware_releases" and parcels it by hand. The
 * layout is a presence marker, then the count, then each FirmwareRelease written inline.
 * createFromParcel mirrors that layout, so the two sides must change together.
 */
package com.application.continuex.features.ota.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FirmwareReleasesResponse(
    @SerializedName("firmware_releases")
    val firmwareReleases: List<FirmwareRelease>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 marks whether the list is present, followed by its size and items.
        if (firmwareReleases == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(firmwareReleases.size)
            for (release in firmwareReleases) {
                // Each item is written inline with no marker of its own, so the reader relies on
                // the count to know where the items end.
                release.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirmwareReleasesResponse> {
        override fun createFromParcel(parcel: Parcel): FirmwareReleasesResponse {
            val releases = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<FirmwareRelease>(size)
                for (i in 0 until size) {
                    // Each read starts at the current parcel position and uses exactly the fields
                    // FirmwareRelease.writeToParcel wrote. An empty list is written as marker 1
                    // and size 0 with no items, so it reads back as an empty list rather than
                    // null.
                    list.add(FirmwareRelease.createFromParcel(parcel))
                }
                list
            }
            return FirmwareReleasesResponse(releases)
        }

        override fun newArray(size: Int): Array<FirmwareReleasesResponse?> {
            return arrayOfNulls(size)
        }
    }

}
