/*
 * Request body for provider sign-in, pairing a provider name with an id token. Gson writes the
 * token under the snake_case key id_token, while the Kotlin property is idToken.
 */
package com.application.continuex.features.login.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class LoginRequest(
    @SerializedName("provider")
    val provider: String,
    @SerializedName("id_token")
    val idToken: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginRequest> = object : Parcelable.Creator<LoginRequest> {
            override fun createFromParcel(source: Parcel): LoginRequest =
                LoginRequest(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<LoginRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(provider).run {
        dest.writeString(idToken)
    }
}
