/*
 * Holds a storage key and its pre-signed URL, filled from JSON fields by Gson and passed between
 * Android components as a Parcelable. Both nullable strings are written and read in the same fixed
 * order.
 */
package com.application.continuex.features.supportticket.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PreSignedUrl(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("pre_signed_url")
    val preSignedUrl: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(preSignedUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreSignedUrl> {
        /**
         * Reads the strings in the order writeToParcel wrote them. Swapping these two reads would
         * swap the key and the URL.
         */
        override fun createFromParcel(parcel: Parcel): PreSignedUrl {
            return PreSignedUrl(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PreSignedUrl?> {
            return arrayOfNulls(size)
        }
    }
}
