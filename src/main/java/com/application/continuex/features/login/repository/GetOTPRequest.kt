/*
 * Request body for starting OTP login, holding a method and its data, which LoginRepository.getOTP
 * fills with "email" and the address. Gson maps it to JSON, and the Parcel carries method before
 * data.
 */
package com.application.continuex.features.login.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GetOTPRequest(
    @SerializedName("method")
    val method: String,
    @SerializedName("data")
    val data: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetOTPRequest> = object : Parcelable.Creator<GetOTPRequest> {
            override fun createFromParcel(source: Parcel): GetOTPRequest =
                GetOTPRequest(source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<GetOTPRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(method).run {
        dest.writeString(data)
    }
}
