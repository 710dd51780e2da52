/*
 * Response to the OTP-initiation call in LoginRepository.getOTP, holding only the userId that Gson
 * reads from the JSON body. It parcels as a single string.
 */
package com.application.continuex.features.login.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GetOTPResponse(
    @SerializedName("userId")
    val userId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetOTPResponse> = object : Parcelable.Creator<GetOTPResponse> {
            override fun createFromParcel(source: Parcel): GetOTPResponse =
                GetOTPResponse(source.readString()!!)
            override fun newArray(size: Int): Array<GetOTPResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(userId)
}
