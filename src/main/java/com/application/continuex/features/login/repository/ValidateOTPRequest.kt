/*
 * Body sent by LoginRepository.validateOTP, holding the entered code and the userId it belongs to.
 * It parcels as two strings, with otp first.
 */
package com.application.continuex.features.login.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ValidateOTPRequest(
    @SerializedName("otp")
    val otp: String,
    @SerializedName("userId")
    val userId: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidateOTPRequest> = object : Parcelable.Creator<ValidateOTPRequest> {
            override fun createFromParcel(source: Parcel): ValidateOTPRequest =
                ValidateOTPRequest(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<ValidateOTPRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(otp).run {
        dest.writeString(userId)
    }
}
