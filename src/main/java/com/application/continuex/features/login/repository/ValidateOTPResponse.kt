/*
 * Models the token payload returned by OTP verification and SSO login. Only accessToken is
 * required, and every other field may be absent. Gson fills it from JSON. The Parcelable code
 * writes the fields in a fixed order and puts a 0/1 int flag before the Long and before the nested
 * UserProfile, whose own parcel code handles its contents.
 */
package com.application.continuex.features.login.repository

import android.os.Parcel
import android.os.Parcelable

import com.application.continuex.features.personal_information_page.UserProfile
import com.google.gson.annotations.SerializedName

class ValidateOTPResponse(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("refreshToken")
    val refreshToken: String? = null,
    @SerializedName("expiresIn")
    val expiresIn: Long? = null,
    @SerializedName(value = "cta", alternate = ["userProfileCTA"])
    val cta: String? = null,
    @SerializedName("userProfile")
    val userProfile: UserProfile? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidateOTPResponse> =
            object : Parcelable.Creator<ValidateOTPResponse> {
                override fun createFromParcel(source: Parcel): ValidateOTPResponse =
                    ValidateOTPResponse(
                        source.readString(),
                        source.readString()!!,
                        source.readString(),
                        if (source.readInt() == 0) null else source.readLong(),
                        source.readString(),
                        if (source.readInt() != 0) UserProfile.CREATOR.createFromParcel(source) else null)
                override fun newArray(size: Int): Array<ValidateOTPResponse?> = arrayOfNulls(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(userId).run {
        dest.writeString(accessToken)
        dest.writeString(refreshToken)
        // Nullable values are preceded by a 0/1 presence flag
        if (expiresIn == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(expiresIn)
        }
        dest.writeString(cta)
        if (userProfile == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The nested object is written inline, so UserProfile.CREATOR must read back exactly
            // what this writes.
            userProfile.writeToParcel(dest, flags)
        }
    }
}
