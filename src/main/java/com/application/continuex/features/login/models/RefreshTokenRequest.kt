/*
 * Holds a user id and a refresh token. Gson maps it to and from JSON under the annotated keys, and
 * it flattens into a Parcel as two strings, with userId first.
 */
package com.application.continuex.features.login.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RefreshTokenRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("refreshToken")
    val refreshToken: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RefreshTokenRequest> = object : Parcelable.Creator<RefreshTokenRequest> {
            override fun createFromParcel(source: Parcel): RefreshTokenRequest =
                RefreshTokenRequest(source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<RefreshTokenRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(userId).run {
        dest.writeString(refreshToken)
    }
}
